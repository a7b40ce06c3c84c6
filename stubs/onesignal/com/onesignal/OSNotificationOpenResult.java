// Stand-in for OneSignal's OSNotificationOpenResult (not served by the registry).
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
}
