/*
 * Dagger module for the tickets screen that binds TicketsActivity as the activity-scoped
 * AppCompatActivity and includes BaseActivityModule's bindings.
 */
package com.jalvito.sprt.ui.events.eventdetails.tickets

import androidx.appcompat.app.AppCompatActivity
import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import dagger.Binds
import dagger.Module

@Module(includes = [BaseActivityModule::class])
abstract class TicketsActivityModule {
    @ActivityScope
    @Binds
    abstract fun activity(activity: TicketsActivity): AppCompatActivity
}
