/*
 * Dagger module for the profile settings screen that pulls in BaseActivityModule's bindings. It
 * binds ProfileSettingsActivity as the AppCompatActivity in activity scope.
 */
package com.jalvito.sprt.ui.profile.settings

import androidx.appcompat.app.AppCompatActivity
import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import dagger.Binds
import dagger.Module

@Module(includes = [BaseActivityModule::class])
abstract class ProfileSettingsActivityModule {

    @Binds
    @ActivityScope
    abstract fun activity(activity: ProfileSettingsActivity): AppCompatActivity
}
