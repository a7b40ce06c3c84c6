package com.jalvito.sprt.ui.events.eventparticipants

import androidx.fragment.app.Fragment

import com.jalvito.sprt.di.module.BaseFragmentModule
import com.jalvito.sprt.di.scope.FragmentScope

import dagger.Binds
import dagger.Module

/**
 * Dagger module that binds EventParticipantsFragment as the Fragment for fragment-scoped
 * injection. It also pulls in the shared bindings of BaseFragmentModule.
 */
@Module(includes = [(BaseFragmentModule::class)])
abstract class EventParticipantsFragmentModule {
    @Binds
    @FragmentScope
    abstract fun fragment(fragment: EventParticipantsFragment): Fragment
}
