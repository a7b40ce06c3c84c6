package com.jalvito.sprt.ui.main

import com.jalvito.sprt.di.scope.FragmentScope
import com.jalvito.sprt.ui.events.EventsFragment
import com.jalvito.sprt.ui.events.EventsFragmentModule
import com.jalvito.sprt.ui.events.edit.EventEditFragment
import com.jalvito.sprt.ui.events.edit.EventEditFragmentModule
import com.jalvito.sprt.ui.events.eventdetails.EventDetailsFragment
import com.jalvito.sprt.ui.events.eventdetails.EventDetailsFragmentModule
import com.jalvito.sprt.ui.events.eventssection.EventsSectionFragment
import com.jalvito.sprt.ui.events.eventssection.EventsSectionFragmentModule
import com.jalvito.sprt.ui.events.filters.EventFiltersFragment
import com.jalvito.sprt.ui.events.filters.EventFiltersModule
import com.jalvito.sprt.ui.home.HomeFeedFragment
import com.jalvito.sprt.ui.home.HomeFeedFragmentModule
import com.jalvito.sprt.ui.home.notification.messages.MessagesFragment
import com.jalvito.sprt.ui.home.notification.messages.MessagesFragmentModule
import com.jalvito.sprt.ui.home.notification.notifications.NotificationFragment
import com.jalvito.sprt.ui.home.notification.notifications.NotificationFragmentModule
import com.jalvito.sprt.ui.profile.ProfileFragment
import com.jalvito.sprt.ui.profile.ProfileFragmentModule
import com.jalvito.sprt.ui.profile.userlist.ProfileUserListFragment
import com.jalvito.sprt.ui.profile.userlist.ProfileUserListFragmentModule

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Injectors for the fragments that MainActivity's tabs stack. Activities that open the same
 * fragments include this module next to their own one, so it binds no activity itself.
 */
@Module
abstract class MainActivityModule {

    @FragmentScope
    @ContributesAndroidInjector(modules = [HomeFeedFragmentModule::class])
    abstract fun homeFeedFragmentInjector(): HomeFeedFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [EventsFragmentModule::class])
    abstract fun eventsFragmentInjector(): EventsFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [EventsSectionFragmentModule::class])
    abstract fun eventsSectionsFragmentInjector(): EventsSectionFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [EventDetailsFragmentModule::class])
    abstract fun eventDetailsFragmentInjector(): EventDetailsFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [EventEditFragmentModule::class])
    abstract fun eventEditFragmentInjector(): EventEditFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [EventFiltersModule::class])
    abstract fun eventFiltersFragmentInjector(): EventFiltersFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ProfileFragmentModule::class])
    abstract fun profileFragmentInjector(): ProfileFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ProfileUserListFragmentModule::class])
    abstract fun profileUserListFragmentInjector(): ProfileUserListFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [MessagesFragmentModule::class])
    abstract fun messagesFragmentInjector(): MessagesFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [NotificationFragmentModule::class])
    abstract fun notificationFragmentInjector(): NotificationFragment
}
