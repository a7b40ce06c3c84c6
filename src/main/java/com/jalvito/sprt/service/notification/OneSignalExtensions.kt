/*
 * Extension functions read a notification's type and action id from the payload's additional JSON
 * at android.extra.type and android.extra.actionId, returning null when that data or any level of
 * the path is absent.
 */
package com.jalvito.sprt.service.notification

import com.onesignal.OSNotificationPayload

const val KEY_ANDROID = "android"
const val KEY_EXTRA = "extra"
const val KEY_TYPE = "type"
const val KEY_ACTION_ID = "actionId"

fun OSNotificationPayload.notificationType(): String? {
    val payload = this.additionalData ?: return null
    if (payload.has(KEY_ANDROID)
            && payload.getJSONObject(KEY_ANDROID).has(KEY_EXTRA)
            && payload.getJSONObject(KEY_ANDROID).getJSONObject(KEY_EXTRA).has(KEY_TYPE)) {
        // getString coerces a non-string value, such as a number, to its string form.
        return payload.getJSONObject(KEY_ANDROID).getJSONObject(KEY_EXTRA).getString(KEY_TYPE)
    }
    return null
}

fun OSNotificationPayload.actionId(): String? {
    val payload = this.additionalData ?: return null
    if (payload.has(KEY_ANDROID)
            && payload.getJSONObject(KEY_ANDROID).has(KEY_EXTRA)
            && payload.getJSONObject(KEY_ANDROID).getJSONObject(KEY_EXTRA).has(KEY_ACTION_ID)) {
        return payload.getJSONObject(KEY_ANDROID).getJSONObject(KEY_EXTRA).getString(KEY_ACTION_ID)
    }
    return null
}
