/*
 * Binds ShareAppActivity as the activity-scoped AppCompatActivity, adding it to the bindings from
 * BaseActivityModule.
 */
package com.jalvito.sprt.ui.profile.share

import androidx.appcompat.app.AppCompatActivity
import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import dagger.Binds
import dagger.Module

@Module(includes = [BaseActivityModule::class])
abstract class ShareAppModule {
    @ActivityScope @Binds abstract fun activity(activity: ShareAppActivity): AppCompatActivity
}
