/*
 * Dagger module for EventsSearchActivity: it binds the activity as the activity-scoped
 * AppCompatActivity and includes the shared activity modules and MainActivityModule. It also
 * declares the fragment injector for the search fragment.
 */
package com.jalvito.sprt.ui.events.search.container

import androidx.appcompat.app.AppCompatActivity
import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import com.jalvito.sprt.di.scope.FragmentScope
import com.jalvito.sprt.ui.events.search.EventsSearchFragment
import com.jalvito.sprt.ui.events.search.EventsSearchFragmentModule
import com.jalvito.sprt.ui.main.MainActivityModule
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(includes = [BaseActivityModule::class, MainActivityModule::class])
abstract class EventsSearchActivityModule {

    @ActivityScope
    @Binds
    abstract fun activity(activity: EventsSearchActivity) : AppCompatActivity

    /**
     * Generates a fragment-scoped subcomponent that injects EventsSearchFragment, using
     * EventsSearchFragmentModule.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = [EventsSearchFragmentModule::class])
    abstract fun eventsSearchFragmentInjector() : EventsSearchFragment
}
