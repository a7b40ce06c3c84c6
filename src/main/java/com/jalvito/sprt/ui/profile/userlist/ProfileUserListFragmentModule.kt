/*
 * Binds ProfileUserListFragment as the fragment-scoped Fragment, adding it to the bindings from
 * BaseFragmentModule.
 */
package com.jalvito.sprt.ui.profile.userlist

import androidx.fragment.app.Fragment
import com.jalvito.sprt.di.module.BaseFragmentModule
import com.jalvito.sprt.di.scope.FragmentScope
import dagger.Binds
import dagger.Module

@Module(includes = [BaseFragmentModule::class])
abstract class ProfileUserListFragmentModule {
    @FragmentScope @Binds abstract fun fragment(fragment: ProfileUserListFragment): Fragment
}
