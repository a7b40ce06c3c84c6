/*
 * Holds one analytics event as a name and string parameters; callers chain addParam calls and then
 * send, which hands the event to Analytics, where it is read back as a Bundle and as a
 * CustomEvent.
 */
package com.jalvito.sprt.service.analytics

import android.os.Bundle
import android.util.Log

import com.crashlytics.android.answers.CustomEvent

data class AnalyticEvent(val name: String, val params: MutableMap<String, String?> = mutableMapOf<String, String?>()) {

    fun send() {
        Log.d(javaClass.simpleName, "[Analytics] Sending event: $name $params")
        Analytics.send(this)
    }

    /**
     * Null values are skipped, so an absent optional argument leaves no key; a repeated key
     * overwrites the earlier value.
     */
    fun addParam(key: String, value: String?): AnalyticEvent {
        if (value != null) params.put(key, value)
        return this
    }

    fun getBundleParams(): Bundle {
        val bundle = Bundle()
        params.forEach { bundle.putString(it.key, it.value) }

        return bundle
    }

    fun toCustomEvent(): CustomEvent {
        val event = CustomEvent(name)

        params.forEach { event.putCustomAttribute(it.key, it.value) }

        return event
    }
}
