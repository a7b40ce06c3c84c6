/*
 * Central list of the string keys under which user, session token, onboarding and screen-flag
 * values are kept in preferences.
 */
package com.jalvito.sprt.db.prefs

/**
 * The string values, not the property names, are what gets stored. Renaming a property is
 * harmless, but editing a value leaves data saved under the old key unreadable. Values must also
 * stay unique, because two properties with the same value would share one entry.
 */
class PrefKeys {
    companion object {
        /**
         * These are plain val rather than const, so Java callers reach them through Companion
         * getters.
         */
        val USER_ID = "pref_user_id"
        val USER_NAME = "pref_user_name"
        val USER_FULL_NAME = "pref_user_full_name"
        val USER_GENDER = "prefs_user_gender"
        val USER_INVITER_ID = "user_inviter_id"
        val REDIRECT_EVENT_ID = "redirect_event_id"

        val TOKEN = "pref_token"
        val TOKEN_TYPE = "pref_token_type"
        val TOKEN_EXPIRES_IN = "pref_token_expires_in"
        val TOKEN_ISSUED = "pref_token_issued"
        val TOKEN_EXPIRES = "pref_token_expires"

        val PROFILE_DATA_COMPLETED = "pref_profile_data_completed"
        val SUCCESSFULLY_JOINED_EVENTS_COUNT = "prefs_successfully_joined_events_count"
        val FINISH_PROFILE_SHOW_COUNT = "prefs_finish_profile_show_count"
        val NEED_LOCATION_UPDATE = "prefs_need_location_update"
        val PROFILE_DATA_FULLY_COMPLETED = "prefs_profile_data_fully_completed"
        val AOK_ONBOARDING = "prefs_aok_onboarding"
        val AOK_SURVEY = "prefs_aok_survey"

        val SPLASH_FLAG = "pref_splash_flag"
        val FIREBASE_NOTIFICATION_TOKEN = "firebase_notification_token"
        val DEVICE_UUID = "pref_device_uuid"
        val AIRSHIP_CHANEL_ID = "pref_device_chanel_id"

        val FLAG_HOME = "prefs_flag_home"
        val FLAG_MAP = "prefs_flag_map"
        val FLAG_EVENTS = "prefs_flag_events"
        val FLAG_SETTINGS = "prefs_flag_settings"
        val FLAG_TERMS_OF_USE_UPDATE = "prefs_flag_terms_of_use_update"

        val BRANCH_EVENT_ID = "prefs_branch_event_id"

        val EVENT_CALENDAR_ID = "prefs_event_calendar_id_"
    }
}
