/*
 * Routes analytics to two backends: init starts Crashlytics and Answers through Fabric and fetches
 * the Firebase instance, then send forwards every AnalyticEvent to both Firebase and Answers, and
 * setUserProperty writes Firebase user properties. init must run before send or setUserProperty,
 * since the Firebase field is lateinit and reading it earlier throws.
 */
package com.jalvito.sprt.service.analytics

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.jalvito.sprt.db.prefs.PrefKeys
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.ContentViewEvent
import com.crashlytics.android.core.CrashlyticsCore
import com.google.firebase.analytics.FirebaseAnalytics
import com.pixplicity.easyprefs.library.Prefs

import io.fabric.sdk.android.Fabric

object Analytics {

    private lateinit var mFirebaseAnalytics: FirebaseAnalytics

    private val CONTENT_TYPE = "Activity"

    fun init(context: Context) {
        val crashlyticsCore = CrashlyticsCore.Builder()
                .disabled(false)
                .build()

        Fabric.with(context, Crashlytics.Builder().core(crashlyticsCore).build(), Answers())

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)

        // Re-applies a user ID saved in Prefs at start-up, and an empty stored ID is not sent;
        // this must follow the Firebase assignment because setUserId ends in setUserProperty,
        // which reads that field.
        if (!TextUtils.isEmpty(Prefs.getString(PrefKeys.USER_ID, ""))) {
            UserProperties.setUserId(Prefs.getString(PrefKeys.USER_ID, ""))
        }
    }

    /**
     * Uses the activity's simple class name as both content name and content ID.
     */
    fun startTracking(activity: Activity) {
        Answers.getInstance().logContentView(ContentViewEvent()
                .putContentName(activity.javaClass.simpleName)
                .putContentType(CONTENT_TYPE)
                .putContentId(activity.javaClass.simpleName)
        )
    }

    fun send(event: AnalyticEvent) {
        mFirebaseAnalytics.logEvent(event.name, event.getBundleParams())

        Answers.getInstance().logCustom(event.toCustomEvent())
    }

    fun setUserProperty(userPropertyName: String, userProperty: String) {
        Log.d(javaClass.simpleName, "[Properties] Set property: $userPropertyName $userProperty")
        mFirebaseAnalytics.setUserProperty(userPropertyName, userProperty)
    }
}
