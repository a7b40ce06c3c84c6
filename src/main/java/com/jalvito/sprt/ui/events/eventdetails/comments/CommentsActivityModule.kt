/*
 * Dagger module that binds CommentsActivity as the activity-scoped AppCompatActivity, alongside
 * the bindings included from BaseActivityModule.
 */
package com.jalvito.sprt.ui.events.eventdetails.comments

import androidx.appcompat.app.AppCompatActivity

import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope

import dagger.Binds
import dagger.Module

@Module(includes = [(BaseActivityModule::class)])
abstract class CommentsActivityModule {

    @Binds
    @ActivityScope
    abstract fun activity(activity: CommentsActivity): AppCompatActivity
}
