/*
 * Wires the event details activity into Dagger. It adds BaseActivityModule's bindings and creates
 * a fragment-scoped injector for EventDetailsFragment that uses EventDetailsFragmentModule.
 */
package com.jalvito.sprt.ui.events.eventdetails.container

import androidx.appcompat.app.AppCompatActivity
import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import com.jalvito.sprt.di.scope.FragmentScope
import com.jalvito.sprt.ui.events.eventdetails.EventDetailsFragment
import com.jalvito.sprt.ui.events.eventdetails.EventDetailsFragmentModule
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(includes = [BaseActivityModule::class])
abstract class EventDetailsActivityModule {

    /**
     * Bindings that ask for AppCompatActivity get this activity.
     */
    @Binds
    @ActivityScope
    abstract fun activity(activity: EventDetailsActivity): AppCompatActivity

    @FragmentScope
    @ContributesAndroidInjector(modules = [EventDetailsFragmentModule::class])
    abstract fun eventDetailsFragmentInjector(): EventDetailsFragment

}
