/*
 * Dagger module that binds AokOnboardingActivity as the activity-scoped AppCompatActivity and adds
 * the bindings from BaseActivityModule and MainActivityModule.
 */
package com.jalvito.sprt.ui.home.aok.onboarding

import androidx.appcompat.app.AppCompatActivity
import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import com.jalvito.sprt.ui.main.MainActivityModule
import dagger.Binds
import dagger.Module

@Module(includes = [BaseActivityModule::class, MainActivityModule::class])
abstract class AokOnboardingActivityModule {
    @Binds
    @ActivityScope
    abstract fun activity(activity: AokOnboardingActivity): AppCompatActivity
}
