/*
 * Dagger module exposing EventsFragment as the Fragment binding in fragment scope, alongside the
 * bindings of BaseFragmentModule.
 */
package com.jalvito.sprt.ui.events

import androidx.fragment.app.Fragment

import com.jalvito.sprt.di.module.BaseFragmentModule
import com.jalvito.sprt.di.scope.FragmentScope

import dagger.Binds
import dagger.Module

@Module(includes = [BaseFragmentModule::class])
abstract class EventsFragmentModule {
    @FragmentScope
    @Binds
    abstract fun fragment(fragment: EventsFragment): Fragment
}
