/*
 * Dagger module exposing NotificationMessagesActivity as the activity-scoped AppCompatActivity,
 * together with the bindings from the base and main activity modules.
 */
package com.jalvito.sprt.ui.home.notification

import androidx.appcompat.app.AppCompatActivity
import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import com.jalvito.sprt.ui.main.MainActivityModule
import dagger.Binds
import dagger.Module

@Module(includes = [BaseActivityModule::class, MainActivityModule::class])
abstract class NotificationMessagesActivityModule {

    @ActivityScope
    @Binds
    abstract fun activity(activity: NotificationMessagesActivity): AppCompatActivity
}
