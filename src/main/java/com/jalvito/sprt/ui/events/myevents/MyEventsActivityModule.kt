/*
 * Dagger module for MyEventsActivity: it binds the activity as the activity-scoped
 * AppCompatActivity.
 */
package com.jalvito.sprt.ui.events.myevents

import androidx.appcompat.app.AppCompatActivity
import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import com.jalvito.sprt.di.scope.FragmentScope
import com.jalvito.sprt.ui.main.MainActivityModule
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(includes = [BaseActivityModule::class, MainActivityModule::class])
abstract class MyEventsActivityModule {

    @ActivityScope
    @Binds
    abstract fun activity(activity: MyEventsActivity) : AppCompatActivity

    /**
     * Generates a fragment-scoped subcomponent that injects MyEventsFragment, using
     * MyEventsFragmentModule.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = [MyEventsFragmentModule::class])
    abstract fun myEventsFragmentInjector() : MyEventsFragment
}
