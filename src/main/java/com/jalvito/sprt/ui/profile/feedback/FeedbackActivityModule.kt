/*
 * Dagger module that binds FeedbackActivity as the AppCompatActivity for its activity scope, on
 * top of BaseActivityModule.
 */
package com.jalvito.sprt.ui.profile.feedback

import androidx.appcompat.app.AppCompatActivity
import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import dagger.Binds
import dagger.Module

@Module(includes = [BaseActivityModule::class])
abstract class FeedbackActivityModule {

    @ActivityScope
    @Binds
    abstract fun activity(activity: FeedbackActivity): AppCompatActivity
}
