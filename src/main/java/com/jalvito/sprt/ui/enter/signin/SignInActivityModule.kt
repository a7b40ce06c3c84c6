/*
 * Dagger module that binds SignInActivity as the activity-scoped AppCompatActivity and adds the
 * bindings of BaseActivityModule.
 */
package com.jalvito.sprt.ui.enter.signin

import androidx.appcompat.app.AppCompatActivity
import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import dagger.Binds
import dagger.Module

@Module(includes = [BaseActivityModule::class])
abstract class SignInActivityModule {

    @Binds
    @ActivityScope
    abstract fun activity(activity: SignInActivity): AppCompatActivity
}
