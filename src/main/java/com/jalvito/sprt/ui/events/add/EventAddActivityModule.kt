/*
 * Dagger module for the event-creation activity: binds EventAddActivity as its AppCompatActivity
 * and generates an injector subcomponent for each of the five step fragments, each built with that
 * fragment's own module in fragment scope.
 */
package com.jalvito.sprt.ui.events.add

import androidx.appcompat.app.AppCompatActivity

import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import com.jalvito.sprt.di.scope.FragmentScope
import com.jalvito.sprt.ui.events.add.category.EventAddCategoryFragment
import com.jalvito.sprt.ui.events.add.category.EventAddCategoryFragmentModule
import com.jalvito.sprt.ui.events.add.details.EventAddDetailsFragment
import com.jalvito.sprt.ui.events.add.details.EventAddDetailsFragmentModule
import com.jalvito.sprt.ui.events.add.location.EventAddLocationFragment
import com.jalvito.sprt.ui.events.add.location.EventAddLocationFragmentModule
import com.jalvito.sprt.ui.events.add.rules.EventAddRulesFragment
import com.jalvito.sprt.ui.events.add.rules.EventAddRulesFragmentModule
import com.jalvito.sprt.ui.events.add.schedule.EventAddScheduleFragment
import com.jalvito.sprt.ui.events.add.schedule.EventAddScheduleFragmentModule

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(includes = [BaseActivityModule::class])
abstract class EventAddActivityModule {
    /**
     * Activity-scoped, so every injection within one EventAddActivity receives this same instance.
     */
    @ActivityScope
    @Binds
    abstract fun activity(activity: EventAddActivity): AppCompatActivity

    @FragmentScope
    @ContributesAndroidInjector(modules = [EventAddCategoryFragmentModule::class])
    abstract fun eventAddCategoryFragmentInjector(): EventAddCategoryFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [EventAddDetailsFragmentModule::class])
    abstract fun eventAddDetailsFragmentInjector(): EventAddDetailsFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [EventAddScheduleFragmentModule::class])
    abstract fun eventAddScheduleFragmentInjector(): EventAddScheduleFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [EventAddLocationFragmentModule::class])
    abstract fun eventAddLocationFragmentInjector(): EventAddLocationFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [EventAddRulesFragmentModule::class])
    abstract fun eventAddRulesFragmentInjector(): EventAddRulesFragment
}
