/*
 * Dagger module that exposes ProfileEditActivity as AppCompatActivity at activity scope, alongside
 * BaseActivityModule's bindings.
 */
package com.jalvito.sprt.ui.profile.edit

import androidx.appcompat.app.AppCompatActivity

import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope

import dagger.Binds
import dagger.Module

@Module(includes = [BaseActivityModule::class])
abstract class ProfileEditActivityModule {

    @Binds
    @ActivityScope
    abstract fun activity(activity: ProfileEditActivity): AppCompatActivity
}
