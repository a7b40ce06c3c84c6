/*
 * Dagger module that binds ProfileFragment as the fragment-scoped Fragment and adds the bindings
 * from BaseFragmentModule.
 */
package com.jalvito.sprt.ui.profile

import androidx.fragment.app.Fragment

import com.jalvito.sprt.di.module.BaseFragmentModule
import com.jalvito.sprt.di.scope.FragmentScope

import dagger.Binds
import dagger.Module

@Module(includes = [BaseFragmentModule::class])
abstract class ProfileFragmentModule {

    @FragmentScope
    @Binds
    abstract fun fragment(fragment: ProfileFragment): Fragment
}
