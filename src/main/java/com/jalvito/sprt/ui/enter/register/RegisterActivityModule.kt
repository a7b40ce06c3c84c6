/*
 * Dagger module that binds RegisterActivity as the AppCompatActivity for its activity scope, on
 * top of the bindings from BaseActivityModule.
 */
package com.jalvito.sprt.ui.enter.register

import androidx.appcompat.app.AppCompatActivity
import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import dagger.Binds
import dagger.Module

@Module(includes = [BaseActivityModule::class])
abstract class RegisterActivityModule {
    @ActivityScope
    @Binds
    abstract fun activity(activity: RegisterActivity): AppCompatActivity
}
