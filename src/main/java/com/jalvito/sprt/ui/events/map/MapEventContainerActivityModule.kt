/*
 * Dagger module for MapEventContainerActivity that also includes the base and main activity
 * bindings. It binds the activity as its AppCompatActivity in activity scope and declares
 * fragment-scoped injectors for MapEventDetailFragment and MapGroupListFragment.
 */
package com.jalvito.sprt.ui.events.map

import androidx.appcompat.app.AppCompatActivity

import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import com.jalvito.sprt.di.scope.FragmentScope
import com.jalvito.sprt.ui.events.map.mapfragment.eventdetail.MapEventDetailFragment
import com.jalvito.sprt.ui.events.map.mapfragment.eventdetail.MapEventDetailModule
import com.jalvito.sprt.ui.events.map.mapfragment.grouplist.MapGroupListFragment
import com.jalvito.sprt.ui.events.map.mapfragment.grouplist.MapGroupListModule
import com.jalvito.sprt.ui.main.MainActivityModule

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(includes = [BaseActivityModule::class, MainActivityModule::class])
abstract class MapEventContainerActivityModule {
    @ActivityScope
    @Binds
    abstract fun activity(activity: MapEventContainerActivity): AppCompatActivity

    /**
     * Fragment scope gives each injected fragment its own instances of scoped bindings from the
     * listed module.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = [MapEventDetailModule::class])
    abstract fun mapEventDetailFragmentInjector(): MapEventDetailFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [MapGroupListModule::class])
    abstract fun mapGroupListFragmentInjector(): MapGroupListFragment
}
