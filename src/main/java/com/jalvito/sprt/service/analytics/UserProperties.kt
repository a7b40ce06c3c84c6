/*
 * Sets Firebase user properties through Analytics.setUserProperty, turning Booleans and counts
 * into strings, and keeps two running event counts in Prefs so that each increment reports the new
 * total. Every method needs Analytics.init to have run first.
 */
package com.jalvito.sprt.service.analytics

import com.pixplicity.easyprefs.library.Prefs

object UserProperties {

    private val USER_PROPERTY_USER_ID = "sprt_user_id"
    private val USER_PROPERTY_OPENED_APP = "has_opened_app"
    private val USER_PROPERTY_PASSED_ONBOARDING = "passed_onboarding"

    private val USER_PROPERTY_JOINED_EVENT_COUNT = "joined_event_count"
    private val USER_PROPERTY_CREATED_EVENT_COUNT = "created_event_count"

    private val PREF_KEY_COUNT_JOINED_EVENTS = "count_joined_events"
    private val PREF_KEY_COUNT_CREATED_EVENTS = "count_created_events"

    fun setUserId(userId: String) {
        Analytics.setUserProperty(USER_PROPERTY_USER_ID, userId)
    }

    fun setOpenedApp(openedApp: Boolean) {
        Analytics.setUserProperty(USER_PROPERTY_OPENED_APP, openedApp.toString())
    }

    fun setPassedOnboarding(passedOnboarding: Boolean) {
        Analytics.setUserProperty(USER_PROPERTY_PASSED_ONBOARDING, passedOnboarding.toString())
    }

    /**
     * Reads the stored count (0 if none), adds one, reports it and only then saves it: the first
     * call sends "1" and stores 1, and the next sends "2". If setUserProperty throws, the stored
     * count stays unchanged.
     */
    fun incrementJoinedEventCount() {
        var joinedEvents = Prefs.getLong(PREF_KEY_COUNT_JOINED_EVENTS, 0)
        joinedEvents++
        Analytics.setUserProperty(USER_PROPERTY_JOINED_EVENT_COUNT, joinedEvents.toString())
        Prefs.putLong(PREF_KEY_COUNT_JOINED_EVENTS, joinedEvents)
    }

    fun incrementCreatedEventCount() {
        var createdEvents = Prefs.getLong(PREF_KEY_COUNT_CREATED_EVENTS, 0)
        createdEvents++
        Analytics.setUserProperty(USER_PROPERTY_CREATED_EVENT_COUNT, createdEvents.toString())
        Prefs.putLong(PREF_KEY_COUNT_CREATED_EVENTS, createdEvents)
    }
}
