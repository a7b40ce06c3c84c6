/*
 * Dagger module that binds NotificationDetailsActivity as the activity-scoped AppCompatActivity
 * and pulls in the bindings of BaseActivityModule and MainActivityModule alongside it.
 */
package com.jalvito.sprt.ui.home.notification.notificationdetails

import androidx.appcompat.app.AppCompatActivity
import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import com.jalvito.sprt.ui.main.MainActivityModule
import dagger.Binds
import dagger.Module

@Module(includes = [BaseActivityModule::class, MainActivityModule::class])
abstract class NotificationDetailsModule {

    @ActivityScope
    @Binds
    abstract fun activity(activity: NotificationDetailsActivity): AppCompatActivity

}
