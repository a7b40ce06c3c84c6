/*
 * Dagger module that binds AddCommentActivity as the activity-scoped AppCompatActivity and
 * includes BaseActivityModule's bindings.
 */
package com.jalvito.sprt.ui.events.eventdetails.addcomment

import androidx.appcompat.app.AppCompatActivity

import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope

import dagger.Binds
import dagger.Module

@Module(includes = [BaseActivityModule::class])
abstract class AddCommentActivityModule {

  @Binds
  @ActivityScope
  abstract fun activity(activity: AddCommentActivity): AppCompatActivity
}
