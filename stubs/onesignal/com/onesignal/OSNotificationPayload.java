// Stand-in for OneSignal's OSNotificationPayload (not served by the registry): the push's additional data.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
