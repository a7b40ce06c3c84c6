/*
 * Dagger module that binds HomeFeedFragment as the scoped Fragment and adds the bindings of
 * BaseFragmentModule.
 */
package com.jalvito.sprt.ui.home

import androidx.fragment.app.Fragment

import com.jalvito.sprt.di.module.BaseFragmentModule
import com.jalvito.sprt.di.scope.FragmentScope

import dagger.Binds
import dagger.Module

@Module(includes = [BaseFragmentModule::class])
abstract class HomeFeedFragmentModule {

    @FragmentScope
    @Binds
    abstract fun fragment(homeFeedFragment: HomeFeedFragment): Fragment
}
