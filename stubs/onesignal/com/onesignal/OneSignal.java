// Stand-in for the OneSignal SDK (not served by the registry): a push service, not rebuilt. It keeps the handlers the
// app sets and gives this install a OneSignal user id (kept in its own preferences); no push registration id.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public class OneSignal {
    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    static Builder builder;

    public static Builder startInit(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static void idsAvailable(IdsAvailableHandler handler) {
        if (builder == null) {
            return;
        }
        SharedPreferences prefs = builder.context.getSharedPreferences("onesignal", Context.MODE_PRIVATE);
        // The user id is a random UUID made on this device and kept in the "onesignal"
        // preferences, not one issued by the OneSignal service. The registrationId passed on is
        // always null, since no push registration happens.
        String userId = prefs.getString("user_id", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("user_id", userId).apply();
        }
        handler.idsAvailable(userId, null);
    }

    public static class Builder {
        final Context context;
        OSInFocusDisplayOption displayOption;
        NotificationReceivedHandler receivedHandler;
        NotificationOpenedHandler openedHandler;

        Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            displayOption = option;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            receivedHandler = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        /**
         * The argument is ignored in this stub, unlike OneSignal, which uses it to decide whether
         * to unsubscribe the device when notifications are turned off.
         */
        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        public void init() {
            builder = this;
        }
    }
}
