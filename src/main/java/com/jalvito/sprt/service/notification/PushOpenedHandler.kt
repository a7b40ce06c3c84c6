/*
 * Opens MainActivity when a push notification is tapped, attaching the notification's type and,
 * for message and event types, its action id as intent extras. A missing payload or an
 * unrecognized type still opens MainActivity, just without extras. The type is read by the
 * notificationType extension and matched against the constants on NotificationNotifier.
 */
package com.jalvito.sprt.service.notification

import android.content.Context
import android.content.Intent
import com.jalvito.sprt.ui.main.MainActivity
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OneSignal

/**
 * One signal OSPushOpenedHandler notification handler: Handler fired when push notification is opened
 */
class PushOpenedHandler(val context: Context) : OneSignal.NotificationOpenedHandler {

    override fun notificationOpened(result: OSNotificationOpenResult?) {

        val activityToBeOpened = Intent(context, MainActivity::class.java)

        val payload = result?.notification?.payload

        payload?.let {

            when (payload.notificationType()) {
                NotificationNotifier.NOTIFICATION_TYPE_MESSAGE -> {
                    // The action id is stored under extra-notification-data and is null when the
                    // payload lacks it.
                    val commentId = payload.actionId()
                    activityToBeOpened.putExtra("extra-notification-type", NotificationNotifier.NOTIFICATION_TYPE_MESSAGE)
                    activityToBeOpened.putExtra("extra-notification-data", commentId)
                }
                NotificationNotifier.NOTIFICATION_TYPE_HOME -> {
                    activityToBeOpened.putExtra("extra-notification-type", NotificationNotifier.NOTIFICATION_TYPE_HOME)
                }
                NotificationNotifier.NOTIFICATION_TYPE_EVENT -> {
                    val eventId = payload.actionId()
                    activityToBeOpened.putExtra("extra-notification-type", NotificationNotifier.NOTIFICATION_TYPE_EVENT)
                    activityToBeOpened.putExtra("extra-notification-data", eventId)
                }
                NotificationNotifier.NOTIFICATION_TYPE_INVITE_WIN -> {
                    activityToBeOpened.putExtra("extra-notification-type", NotificationNotifier.NOTIFICATION_TYPE_INVITE_WIN)
                }
                else -> {}
            }
        }

        // Starting an activity from a non-activity context requires NEW_TASK; CLEAR_TOP closes
        // activities above an existing MainActivity in the task.
        activityToBeOpened.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activityToBeOpened.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(activityToBeOpened)
    }

}
