/*
 * Dagger module for the participants activity. It pulls in the base activity bindings and exposes
 * this activity as AppCompatActivity at activity scope. It also declares a fragment-scoped
 * injector for each fragment this activity can host, each built with that fragment's own module.
 */
package com.jalvito.sprt.ui.events.eventparticipants.container

import androidx.appcompat.app.AppCompatActivity

import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import com.jalvito.sprt.di.scope.FragmentScope
import com.jalvito.sprt.ui.events.eventparticipants.EventParticipantsFragment
import com.jalvito.sprt.ui.events.eventparticipants.EventParticipantsFragmentModule
import com.jalvito.sprt.ui.profile.ProfileFragment
import com.jalvito.sprt.ui.profile.ProfileFragmentModule
import com.jalvito.sprt.ui.profile.userlist.ProfileUserListFragment
import com.jalvito.sprt.ui.profile.userlist.ProfileUserListFragmentModule

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(includes = [BaseActivityModule::class])
abstract class EventParticipantsActivityModule {

    /**
     * Anything asking for AppCompatActivity in this graph receives this activity instance.
     */
    @Binds
    @ActivityScope
    abstract fun activity(activity: EventParticipantsActivity): AppCompatActivity

    /**
     * Generates a fragment-scoped subcomponent from the listed module. A fragment hosted here
     * without such an entry has no injector to use.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = [EventParticipantsFragmentModule::class])
    abstract fun eventPartyicipantsFragmentInjector(): EventParticipantsFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ProfileFragmentModule::class])
    abstract fun profileFragmentInjector(): ProfileFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ProfileUserListFragmentModule::class])
    abstract fun profileUserListFragmentInjector(): ProfileUserListFragment
}
