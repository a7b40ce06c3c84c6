/*
 * Follow states coded 1 to 4, serialized by Gson as the code strings, with a lookup from the
 * numeric code.
 */
package com.jalvito.sprt.ui.model

import com.google.gson.annotations.SerializedName

enum class FollowStatus(val status: Int) {
    @SerializedName("1") UNFOLLOWED(1),
    @SerializedName("2") FOLLOW_REQUEST_SENT(2),
    @SerializedName("3") FOLLOWED(3),
    @SerializedName("4") CANNOT_BE_FOLLOWED(4);

    companion object {
        /**
         * No constant uses 0, so getFromValue(0) returns null.
         */
        fun getFromValue(value: Int): FollowStatus? {
            return FollowStatus.values().find { it.status == value }
        }
    }
}
