package com.jalvito.sprt.service.notification

import com.jalvito.sprt.ui.home.notification.messages.chat.ChatState
import com.onesignal.NotificationExtenderService
import com.onesignal.OSNotificationReceivedResult

/**
 * One signal: Notification receiver service: invoked when push notification is received
 */
class NotificationService : NotificationExtenderService() {

    /**
     * One signal: Notification received
     * @param notification Notification object
     * @return True if notification processing was handled by the notification extender.
     * False if One Signal is to continue processing the notification.
     */
    override fun onNotificationProcessing(notification: OSNotificationReceivedResult?): Boolean {

        // A null notification or payload makes both lookups null, so false is returned and
        // OneSignal shows it normally.
        val payload = notification?.payload

        val notificationType = payload?.notificationType()
        val actionId = payload?.actionId()


        // Returning true stops OneSignal from displaying a message push whose chat is already open
        // on screen.
        if (notificationType == NotificationNotifier.NOTIFICATION_TYPE_MESSAGE
                && actionId != null && ChatState.isChatActive(actionId)) {
            //if user has current chat open
            return true
        }

        return false
    }
}
