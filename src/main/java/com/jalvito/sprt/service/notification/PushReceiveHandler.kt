package com.jalvito.sprt.service.notification

import com.onesignal.OSNotification
import com.onesignal.OneSignal

/**
 * One signal NotificationReceivedHandler: Notification handler fired when push notification is received
 */
class PushReceiveHandler() : OneSignal.NotificationReceivedHandler {


    override fun notificationReceived(notification: OSNotification?) {
        val payload = notification?.payload
        val type = payload?.notificationType()

        // Pushes without a type are dropped; subscribers receive only the raw type string.
        type?.let { NotificationNotifier.publish(it) }
    }
}
