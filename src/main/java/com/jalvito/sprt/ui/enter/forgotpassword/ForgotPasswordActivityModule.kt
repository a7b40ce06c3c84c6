/*
 * Dagger module for the forgot-password screen: it includes BaseActivityModule and exposes
 * ForgotPasswordActivity as the activity-scoped AppCompatActivity.
 */
package com.jalvito.sprt.ui.enter.forgotpassword

import androidx.appcompat.app.AppCompatActivity
import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import dagger.Binds
import dagger.Module

@Module(includes = [
    BaseActivityModule::class
])
abstract class ForgotPasswordActivityModule {

    @ActivityScope
    @Binds
    abstract fun activity(activity: ForgotPasswordActivity): AppCompatActivity

}
