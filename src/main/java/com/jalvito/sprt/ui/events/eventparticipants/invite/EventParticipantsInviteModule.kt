/*
 * Dagger module that supplies EventParticipantsInviteActivity as the activity-scoped
 * AppCompatActivity and pulls in BaseActivityModule's bindings.
 */
package com.jalvito.sprt.ui.events.eventparticipants.invite

import androidx.appcompat.app.AppCompatActivity

import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope

import dagger.Binds
import dagger.Module

@Module(includes = [BaseActivityModule::class])
abstract class EventParticipantsInviteModule {

    @ActivityScope
    @Binds
    abstract fun activity(activity: EventParticipantsInviteActivity): AppCompatActivity
}
