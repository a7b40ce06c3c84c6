/*
 * Dagger module that binds EventAddNameActivity as the activity-scoped AppCompatActivity and
 * includes the bindings from BaseFragmentModule.
 */
package com.jalvito.sprt.ui.events.add.name

import androidx.appcompat.app.AppCompatActivity
import com.jalvito.sprt.di.module.BaseFragmentModule
import com.jalvito.sprt.di.scope.ActivityScope
import dagger.Binds
import dagger.Module

@Module(includes = [BaseFragmentModule::class])
abstract class EventAddNameActivityModule {

    @Binds
    @ActivityScope
    abstract fun activity(activity: EventAddNameActivity): AppCompatActivity
}
