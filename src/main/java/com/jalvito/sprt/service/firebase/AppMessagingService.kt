/*
 * Receives Firebase Cloud Messaging callbacks and keeps the latest registration token in Prefs
 * under FIREBASE_NOTIFICATION_TOKEN. Each new token replaces the stored one. On creation the
 * service injects its dependencies through Dagger's AndroidInjection and caches the system
 * NotificationManager.
 */
package com.jalvito.sprt.service.firebase

import android.app.NotificationManager
import android.content.Context
import com.jalvito.sprt.db.prefs.PrefKeys
import com.google.firebase.messaging.FirebaseMessagingService
import com.pixplicity.easyprefs.library.Prefs
import dagger.Module
import dagger.android.AndroidInjection

class AppMessagingService : FirebaseMessagingService() {

    /**
     * An empty Dagger module nested in the service.
     */
    @Module
    abstract class FirebaseModule

    companion object {
        private const val TYPE = "type"
        private const val ACTION_ID = "actionId"
    }

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var notificationManager: NotificationManager

    /**
     * Truncates the millisecond clock to its low 32 bits, so the value can be negative.
     */
    private fun getNotificationId() = System.currentTimeMillis().toInt()

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The stored value is taken from the token parameter.
        updateUserFirebaseToken(token)
    }

    private fun updateUserFirebaseToken(token: String) {
        Prefs.putString(PrefKeys.FIREBASE_NOTIFICATION_TOKEN, token)
    }

    override fun onCreate() {
        super.onCreate()
        // Injection runs after super.onCreate and before anything else in the service.
        AndroidInjection.inject(this)
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
    }
}
