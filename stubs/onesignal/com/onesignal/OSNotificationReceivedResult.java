// Stand-in for OneSignal's OSNotificationReceivedResult (not served by the registry).
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
}
