/*
 * Dagger module for ProfileEditLocationActivity's component: it pulls in BaseActivityModule's
 * bindings, and the abstract @Binds method below supplies this screen wherever those bindings need
 * an AppCompatActivity.
 */
package com.jalvito.sprt.ui.profile.edit.location

import androidx.appcompat.app.AppCompatActivity
import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import dagger.Binds
import dagger.Module

@Module(includes = [BaseActivityModule::class])
abstract class ProfileEditLocationActivityModule {

    /**
     * Lets activity-scoped bindings that require an AppCompatActivity receive this screen.
     */
    @Binds
    @ActivityScope
    abstract fun activity(activity: ProfileEditLocationActivity): AppCompatActivity
}
