/*
 * Dagger module that binds EnterStartActivity as the AppCompatActivity in activity scope, next to
 * the bindings of BaseActivityModule.
 */
package com.jalvito.sprt.ui.enter.start

import androidx.appcompat.app.AppCompatActivity

import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope

import dagger.Binds
import dagger.Module

@Module(includes = [BaseActivityModule::class])
abstract class EnterStartActivityModule {
    @ActivityScope
    @Binds
    abstract fun activity(activity: EnterStartActivity): AppCompatActivity
}
