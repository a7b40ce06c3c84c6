/*
 * Dagger module for the events screen: it includes the base and main activity modules and binds
 * AokEventsActivity as the activity-scoped AppCompatActivity.
 */
package com.jalvito.sprt.ui.home.aok.events

import androidx.appcompat.app.AppCompatActivity
import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import com.jalvito.sprt.ui.main.MainActivityModule
import dagger.Binds
import dagger.Module

@Module(includes = [BaseActivityModule::class, MainActivityModule::class])
abstract class AokEventsActivityModule {
    @ActivityScope
    @Binds
    abstract fun activity(activity: AokEventsActivity): AppCompatActivity
}
