// Stand-in for OneSignal's OSNotification (not served by the registry).
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
