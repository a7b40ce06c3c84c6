/*
 * Dagger module that exposes EventAddMembershipActivity as AppCompatActivity within activity
 * scope, combined with the bindings from BaseActivityModule.
 */
package com.jalvito.sprt.ui.events.add.details.membership

import androidx.appcompat.app.AppCompatActivity
import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import dagger.Binds
import dagger.Module

@Module(includes = [BaseActivityModule::class])
abstract class EventAddMembershipActivityModule {

    @ActivityScope
    @Binds
    abstract fun activity(activity: EventAddMembershipActivity): AppCompatActivity
}
