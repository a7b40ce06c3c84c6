/*
 * Dagger module for the covers editing screen that pulls in BaseActivityModule and binds
 * ProfileEditCoversActivity as the activity-scoped AppCompatActivity.
 */
package com.jalvito.sprt.ui.profile.edit.covers

import androidx.appcompat.app.AppCompatActivity
import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import dagger.Binds
import dagger.Module

@Module(includes = [BaseActivityModule::class])
abstract class ProfileEditCoversActivityModule {
  @Binds
  @ActivityScope
  abstract fun activity(activity: ProfileEditCoversActivity): AppCompatActivity
}
