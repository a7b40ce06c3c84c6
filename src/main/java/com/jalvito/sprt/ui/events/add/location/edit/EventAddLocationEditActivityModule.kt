package com.jalvito.sprt.ui.events.add.location.edit

import androidx.appcompat.app.AppCompatActivity
import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import dagger.Binds
import dagger.Module

@Module(includes = [BaseActivityModule::class])
abstract class EventAddLocationEditActivityModule {
    /**
     * Lets bindings that ask for an AppCompatActivity get this activity, kept for the activity
     * scope.
     */
    @Binds
    @ActivityScope
    abstract fun activity(activity: EventAddLocationEditActivity): AppCompatActivity
}
