/*
 * Dagger module that binds ShareEventFragment as the Fragment in fragment scope and includes the
 * bindings from BaseFragmentModule.
 */
package com.jalvito.sprt.ui.events.eventdetails.share

import androidx.fragment.app.Fragment

import com.jalvito.sprt.di.module.BaseFragmentModule
import com.jalvito.sprt.di.scope.FragmentScope

import dagger.Binds
import dagger.Module

@Module(includes = [BaseFragmentModule::class])
abstract class ShareEventFragmentModule {
    @FragmentScope
    @Binds
    abstract fun fragment(fragment: ShareEventFragment): Fragment
}
