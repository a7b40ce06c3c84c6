/*
 * Maps event categories to integer codes, which Gson reads and writes as the code's string through
 * @SerializedName.
 */
package com.jalvito.sprt.ui.model

import com.google.gson.annotations.SerializedName

enum class EventType(val type: Int) {
    @SerializedName("-1") MY_EVENTS(-1),
    @SerializedName("0") ALL(0),
    @SerializedName("1") REGULAR(1),
    @SerializedName("2") COMMERCIAL(2),
    @SerializedName("3") PERSONAL_TRAINING(3),
    @SerializedName("4") WORKSHOP(4),
    @SerializedName("5") INTERNAL(5);

    companion object {
        /**
         * Linear search over all constants, so getFromValue(-1) gives MY_EVENTS and
         * getFromValue(6) gives null.
         */
        fun getFromValue(value: Int): EventType? {
            return EventType.values().find { it.type == value }
        }
    }
}
