/*
 * Dagger module that supplies EventDetailsFragment wherever a Fragment is injected within fragment
 * scope, and pulls in BaseFragmentModule's bindings.
 */
package com.jalvito.sprt.ui.events.eventdetails

import androidx.fragment.app.Fragment

import com.jalvito.sprt.di.module.BaseFragmentModule
import com.jalvito.sprt.di.scope.FragmentScope

import dagger.Binds
import dagger.Module

@Module(includes = [BaseFragmentModule::class])
abstract class EventDetailsFragmentModule {
    @Binds
    @FragmentScope
    abstract fun fragment(fragment: EventDetailsFragment): Fragment
}
