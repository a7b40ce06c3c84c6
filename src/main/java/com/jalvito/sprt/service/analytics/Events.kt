/*
 * Defines one method per tracked user action, each building a fresh AnalyticEvent with a fixed
 * event name, attaching string parameters under the private PARAM_ keys and sending it at once
 * through Analytics, so Analytics.init must have run first. The public constants are the values
 * defined for the status, sign-in type, error, screen and channel arguments. Optional arguments
 * default to null, and because addParam drops nulls, such a parameter is simply absent from the
 * sent event.
 */
package com.jalvito.sprt.service.analytics

object Events {

    /**
     * The private PARAM_ values are the parameter keys; changing one changes the key that every
     * later event reports under.
     */
    private val PARAM_TOTAL_TIME_IN_PROCESS = "totalTimeInProcess"

    private val PARAM_EVENT_RELATION = "eventRelation"

    private val PARAM_SCREEN = "screen"

    private val PARAM_SIGN_IN_TYPE = "signInType"

    private val PARAM_STATUS = "status"
    /**
     * Values for the status parameter of the sign-in, registration, logout, activation and
     * password-recovery events.
     */
    const val STATUS_START = "start"
    const val STATUS_COMPLETE = "complete"
    const val STATUS_ERROR = "error"
    /**
     * This key has the same text as STATUS_ERROR, so a failed event carries "error" both as a
     * status value and as a key.
     */
    private val PARAM_ERROR = "error"
    const val SIGN_IN_TYPE_EMAIL = "email"
    /**
     * Error descriptions passed as the error argument; they are sent as they are, so editing their
     * text changes the reported values.
     */
    const val ERROR_NO_NETWORK = "No network"
    const val ERROR_INVALID_CREDENTIALS = "Invalid email or password"
    const val ERROR_AUTHENTICATION_FAILED = "Authentication failed"
    const val ERROR_INVALID_GRANT = "Invalid grant"
    const val ERROR_INVALID_EMAIL = "Invalid email"
    const val ERROR_INPUT_EMAIL = "Input email format not valid"
    const val ERROR_INPUT_PASS = "Input password format not valid"

    /**
     * Values for the screen parameter taken by cancelAnEventDuringCreate, createEventScreenVisited
     * and startConversation.
     */
    const val SCREEN_NAME = "name"
    const val SCREEN_DETAILS = "details"
    const val SCREEN_CATEGORY = "category"
    const val SCREEN_LOCATION = "location"
    const val SCREEN_DATE = "date"
    const val SCREEN_SETTINGS = "settings"
    const val SCREEN_CHAT_PROFILE = "profile"
    const val SCREEN_CHAT_PUBLIC_PROFILES = "publicProfiles"
    const val SCREEN_CHAT_LIST = "list"

    /**
     * Values for the channel parameter of shareTheApp and shareAnEvent.
     */
    const val CHANNEL_WHATSAPP = "whatsapp"
    const val CHANNEL_COPY_LINK = "copy_link"
    const val CHANNEL_FACEBOOK = "facebook"
    const val CHANNEL_MESSENGER = "messenger"
    const val CHANNEL_MORE = "more"

    /**
     * Copies each entry of the map into one payment_logging event, so the caller's keys become the
     * parameter names exactly as given.
     */
    fun log(params: kotlin.collections.HashMap<String, String>) {
        val event = AnalyticEvent("payment_logging")
        for (key in params.keys) {
            event.addParam(key, params[key])
        }
        event.send()
    }

    /**
     * status and error are free strings; the STATUS_ and ERROR_ constants above are the values
     * defined for them, and a null for either leaves that key out.
     */
    fun emailActivation(status: String?, error: String? = null) {
        AnalyticEvent("email_activation")
                .addParam(PARAM_STATUS, status)
                .addParam(PARAM_ERROR, error)
                .send()
    }

    fun resendActivationEmail() {
        AnalyticEvent("resend_activation_email")
                .send()
    }

    fun logout(status: String?, error: String? = null) {
        AnalyticEvent("logout")
                .addParam(PARAM_STATUS, status)
                .addParam(PARAM_ERROR, error)
                .send()
    }

    /**
     * registerType comes first but defaults to null, so a caller that skips it must name the later
     * arguments, e.g. register(status = STATUS_START).
     */
    fun register(registerType: String? = null, status: String?, error: String? = null) {
        AnalyticEvent("register")
                .addParam(PARAM_SIGN_IN_TYPE, registerType)
                .addParam(PARAM_STATUS, status)
                .addParam(PARAM_ERROR, error)
                .send()
    }

    /**
     * Events with no arguments, like this one, send only their name.
     */
    fun welcomeLoginPressed() {
        AnalyticEvent("welcome_login_pressed")
                .send()
    }

    fun welcomeRegisterPressed() {
        AnalyticEvent("welcome_register_pressed")
                .send()
    }

    fun registerPressed() {
        AnalyticEvent("register_pressed")
                .send()
    }

    fun signInEmailPressed() {
        AnalyticEvent("sign_in_by_email_pressed")
                .send()
    }

    fun recoverPassword(status: String?, error: String? = null) {
        AnalyticEvent("recover_password")
                .addParam(PARAM_STATUS, status)
                .addParam(PARAM_ERROR, error)
                .send()
    }

    fun forgotPasswordPressed() {
        AnalyticEvent("forgot_password_pressed")
                .send()
    }

    /**
     * Same parameters as register, but signInType has no default and must always be passed,
     * possibly as null.
     */
    fun signIn(signInType: String?, status: String?, error: String? = null) {
        AnalyticEvent("sign_in")
                .addParam(PARAM_SIGN_IN_TYPE, signInType)
                .addParam(PARAM_STATUS, status)
                .addParam(PARAM_ERROR, error)
                .send()
    }

    /**
     * The duration is sent as decimal text, e.g. 42 seconds becomes "42".
     */
    fun cancelAnEventDuringCreate(screen: String, totalTimeInProcessInSec: Int) {
        AnalyticEvent("cancel_event_during_create")
                .addParam(PARAM_SCREEN, screen)
                .addParam(PARAM_TOTAL_TIME_IN_PROCESS, totalTimeInProcessInSec.toString())
                .send()
    }

    /**
     * Carries the same screen and elapsed-seconds parameters as cancelAnEventDuringCreate under a
     * different event name.
     */
    fun createEventScreenVisited(screen: String, totalTimeInProcessInSec: Int) {
        AnalyticEvent("create_event_screen_visited")
                .addParam(PARAM_SCREEN, screen)
                .addParam(PARAM_TOTAL_TIME_IN_PROCESS, totalTimeInProcessInSec.toString())
                .send()
    }

    /**
     * No screen parameter here, only the total seconds as text.
     */
    fun createEventComplete(totalTimeInProcessInSec: Int) {
        AnalyticEvent("create_event_complete")
                .addParam(PARAM_TOTAL_TIME_IN_PROCESS, totalTimeInProcessInSec.toString())
                .send()
    }

    fun editEvent() {
        AnalyticEvent("edit_event")
                .send()
    }

    fun deleteEvent() {
        AnalyticEvent("delete_event")
                .send()
    }

    fun clickInvitePeople() {
        AnalyticEvent("click_invite_people")
                .send()
    }

    /**
     * A null relation sends the event with no eventRelation key.
     */
    fun inviteToAnEvent(relation: String?) {
        AnalyticEvent("invite_to_event")
                .addParam(PARAM_EVENT_RELATION, relation)
                .send()
    }

    fun clickAok() {
        AnalyticEvent("click_aok")
                .send()
    }

    /**
     * The three survey answers are sent under keys that contain spaces, declared as public
     * constants just below.
     */
    fun clickFinishAokSurvey(gender: String, fit: String, age: String) {
        AnalyticEvent("click_finish_survey")
                .addParam(PARAM_AOK_SURVEY_GENDER, gender)
                .addParam(PARAM_AOK_SURVEY_FIT, fit)
                .addParam(PARAM_AOK_SURVEY_AGE, age)
                .send()
    }

    const val PARAM_AOK_SURVEY_GENDER = "AOK survey gender"

    const val PARAM_AOK_SURVEY_FIT = "AOK survey fit"

    const val PARAM_AOK_SURVEY_AGE = "AOK survey age"

    fun leaveEvent() {
        AnalyticEvent("leave_event")
                .send()
    }

    fun clickPopupNotNow() {
        AnalyticEvent("click_popup_not_now")
                .send()
    }

    fun clickPopupInvite() {
        AnalyticEvent("click_popup_invite")
                .send()
    }

    fun joinAnEvent() {
        AnalyticEvent("join_event")
                .send()
    }

    fun clickEventCard() {
        AnalyticEvent("click_event_card")
                .send()
    }

    fun clickMapPin() {
        AnalyticEvent("click_map_pin")
                .send()
    }

    fun clickFilterDate() {
        AnalyticEvent("click_filter_date")
                .send()
    }

    fun clickFilterActivity() {
        AnalyticEvent("click_filter_activity")
                .send()
    }

    fun clickFilterType() {
        AnalyticEvent("click_filter_type")
                .send()
    }

    fun clickSearch() {
        AnalyticEvent("click_search")
                .send()
    }

    /**
     * A null count sends no count_of_events key; otherwise, e.g., 5 is sent as "5".
     */
    fun clickMapEventCardMore(countOfEvents: Int?) {
        AnalyticEvent("click_map_event_card_more")
                .addParam(PARAM_COUNT_OF_EVENTS, countOfEvents?.toString())
                .send()
    }

    fun clickMapEventCard() {
        AnalyticEvent("click_map_event_card")
                .send()
    }

    fun clickMapEvent() {
        AnalyticEvent("click_map_event_pin")
                .send()
    }

    fun clickTrainWithMeRight() {
        AnalyticEvent("click_train_with_me_right")
                .send()
    }

    fun clickTrainWithMeLeft() {
        AnalyticEvent("click_train_with_me_left")
                .send()
    }

    /**
     * This is declared after its use in clickMapEventCardMore; object properties are initialised
     * before any outside call can reach a method of the object, so the order here does not matter.
     */
    private val PARAM_COUNT_OF_EVENTS = "count_of_events"

    fun clickInviteWinFriend() {
        AnalyticEvent("click_invite_win_friend")
                .send()
    }

    fun clickInviteWin() {
        AnalyticEvent("click_invite_win")
                .send()
    }

    fun clickHomeFeedSearch() {
        AnalyticEvent("click_home_feed_search")
                .send()
    }

    private val PARAM_SUGGESTED_EVENT = "suggested_event"

    private val PARAM_BLOG_URL = "blog_url"

    private val PARAM_ACTIVITY_FEED_ID = "activity_feed_id"

    fun clickBlog(blogUrl: String) {
        AnalyticEvent("click_blog")
                .addParam(PARAM_BLOG_URL, blogUrl)
                .send()
    }

    fun clickSuggestedEvent(eventId: String) {
        AnalyticEvent("click_suggested_event")
                .addParam(PARAM_SUGGESTED_EVENT, eventId)
                .send()
    }

    /**
     * true becomes "default" and false becomes "custom"; the key is written inline rather than as
     * a PARAM_ constant.
     */
    fun clickMessageSendFromTrainWIthMe(defaultMessage: Boolean) {
        AnalyticEvent("click_message_send_from_train_with_me")
                .addParam("message_type", if (defaultMessage) "default" else "custom")
                .send()
    }

    /**
     * A null id leaves the key out.
     */
    fun clickActivityFeed(activityFeedId: String?) {
        AnalyticEvent("click_activity_feed")
                .addParam(PARAM_ACTIVITY_FEED_ID, activityFeedId)
                .send()
    }

    fun clickTrainWithMe() {
        AnalyticEvent("click_train_with_me_profile")
                .send()
    }

    fun clickProfileTab() {
        AnalyticEvent("click_profile_tab")
                .send()
    }

    fun clickMessagesTab() {
        AnalyticEvent("click_messages_tab")
                .send()
    }

    fun clickCreateEvent() {
        AnalyticEvent("click_create_event")
                .send()
    }

    fun clickEventsTab() {
        AnalyticEvent("click_events_tab")
                .send()
    }

    fun clickHomeTab() {
        AnalyticEvent("click_home_tab")
                .send()
    }

    fun startConversation(screen: String) {
        AnalyticEvent("start_conversation")
                .addParam(PARAM_SCREEN, screen)
                .send()
    }

    fun shareTheApp(channel: String) {
        AnalyticEvent("share_app")
                .addParam(PARAM_CHANNEL, channel)
                .send()
    }

    fun shareAnEvent(channel: String) {
        AnalyticEvent("share_event")
                .addParam(PARAM_CHANNEL, channel)
                .send()
    }

    fun searchForAnEvent() {
        AnalyticEvent("search_for_event")
                .send()
    }

    /**
     * true is sent as "yes" and false as "no".
     */
    fun rateTheApp(isPositive: Boolean) {
        AnalyticEvent("rate_the_app")
                .addParam(PARAM_IS_POSITIVE, if (isPositive) "yes" else "no")
                .send()
    }

    fun deleteConversation() {
        AnalyticEvent("delete_conversation")
                .send()
    }

    /**
     * Used by shareTheApp, shareAnEvent and rateTheApp above; the note on PARAM_COUNT_OF_EVENTS
     * about declaration order applies here too.
     */
    private val PARAM_CHANNEL = "channel"

    private val PARAM_IS_POSITIVE = "isPositive"
}
