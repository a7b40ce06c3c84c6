/*
 * Dagger module that binds SplashActivity as the activity-scoped AppCompatActivity, on top of the
 * bindings in BaseActivityModule.
 */
package com.jalvito.sprt.ui.splash

import androidx.appcompat.app.AppCompatActivity

import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope

import dagger.Binds
import dagger.Module

@Module(includes = [BaseActivityModule::class])
abstract class SplashActivityModule {
    @ActivityScope
    @Binds
    abstract fun activity(activity: SplashActivity): AppCompatActivity

}
