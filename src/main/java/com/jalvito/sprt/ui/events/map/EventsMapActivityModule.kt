/*
 * Dagger module for EventsMapActivity that also pulls in the bindings of BaseActivityModule and
 * MainActivityModule. It binds the activity as its AppCompatActivity in activity scope and
 * declares three fragment-scoped injectors, for MapFragment, MapEventDetailFragment and
 * MapGroupListFragment, each with its own module.
 */
package com.jalvito.sprt.ui.events.map

import androidx.appcompat.app.AppCompatActivity

import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import com.jalvito.sprt.di.scope.FragmentScope
import com.jalvito.sprt.ui.events.map.mapfragment.MapFragment
import com.jalvito.sprt.ui.events.map.mapfragment.MapFragmentModule
import com.jalvito.sprt.ui.events.map.mapfragment.eventdetail.MapEventDetailFragment
import com.jalvito.sprt.ui.events.map.mapfragment.eventdetail.MapEventDetailModule
import com.jalvito.sprt.ui.events.map.mapfragment.grouplist.MapGroupListFragment
import com.jalvito.sprt.ui.events.map.mapfragment.grouplist.MapGroupListModule
import com.jalvito.sprt.ui.main.MainActivityModule

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(includes = [BaseActivityModule::class, MainActivityModule::class])
abstract class EventsMapActivityModule {
    @ActivityScope
    @Binds
    abstract fun activity(activity: EventsMapActivity): AppCompatActivity

    /**
     * Each injector generates a subcomponent; a fragment receives its module's bindings only when
     * injected through it.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = [MapFragmentModule::class])
    abstract fun mapFragmentInjector(): MapFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [MapEventDetailModule::class])
    abstract fun mapEventDetailFragmentInjector(): MapEventDetailFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [MapGroupListModule::class])
    abstract fun mapGroupListFragmentInjector(): MapGroupListFragment
}
