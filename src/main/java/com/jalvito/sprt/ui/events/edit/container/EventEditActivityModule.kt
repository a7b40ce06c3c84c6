/*
 * Dagger module for the event edit screen. It includes BaseActivityModule's bindings and provides
 * EventEditActivity wherever an AppCompatActivity is injected within activity scope. It also
 * generates a fragment-scoped subcomponent that injects EventEditFragment using
 * EventEditFragmentModule.
 */
package com.jalvito.sprt.ui.events.edit.container

import androidx.appcompat.app.AppCompatActivity

import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import com.jalvito.sprt.di.scope.FragmentScope
import com.jalvito.sprt.ui.events.edit.EventEditFragment
import com.jalvito.sprt.ui.events.edit.EventEditFragmentModule

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(includes = arrayOf(BaseActivityModule::class))
abstract class EventEditActivityModule {

    @ActivityScope
    @Binds
    abstract fun activity(activity: EventEditActivity): AppCompatActivity

    @FragmentScope
    @ContributesAndroidInjector(modules = arrayOf(EventEditFragmentModule::class))
    abstract fun eventEditFragmentInjector(): EventEditFragment
}
