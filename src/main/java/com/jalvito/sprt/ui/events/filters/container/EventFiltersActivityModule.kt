/*
 * Dagger module that binds EventFiltersActivity as its AppCompatActivity in activity scope and
 * generates a fragment-scoped injector giving EventFiltersFragment the bindings of
 * EventFiltersModule.
 */
package com.jalvito.sprt.ui.events.filters.container

import androidx.appcompat.app.AppCompatActivity

import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import com.jalvito.sprt.di.scope.FragmentScope
import com.jalvito.sprt.ui.events.filters.EventFiltersFragment
import com.jalvito.sprt.ui.events.filters.EventFiltersModule

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(includes = [BaseActivityModule::class])
abstract class EventFiltersActivityModule {
    @ActivityScope
    @Binds
    abstract fun activity(activity: EventFiltersActivity): AppCompatActivity

    @FragmentScope
    @ContributesAndroidInjector(modules = [EventFiltersModule::class])
    abstract fun eventFiltersFragmentInjector(): EventFiltersFragment
}
