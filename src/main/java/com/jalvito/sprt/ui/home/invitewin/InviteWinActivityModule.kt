/*
 * Dagger module for InviteWinActivity that includes the base and main-activity bindings and binds
 * the concrete activity as its AppCompatActivity in activity scope.
 */
package com.jalvito.sprt.ui.home.invitewin

import androidx.appcompat.app.AppCompatActivity

import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import com.jalvito.sprt.ui.main.MainActivityModule

import dagger.Binds
import dagger.Module

@Module(includes = [BaseActivityModule::class, MainActivityModule::class])
abstract class InviteWinActivityModule {
    @Binds
    @ActivityScope
    abstract fun activity(activity: InviteWinActivity): AppCompatActivity
}
