/*
 * Notification kinds coded 0 to 15, which Gson reads from and writes to their code strings through
 * @SerializedName.
 */
package com.jalvito.sprt.ui.model

import com.google.gson.annotations.SerializedName

enum class NotificationType(val type: Int) {
    /**
     * UNDEFINED results only from an explicit code 0; nothing here maps other unknown strings to
     * it, so Gson's own handling of unmatched enum names applies.
     */
    @SerializedName("0")    UNDEFINED(0),
    @SerializedName("1")    CREATE_EVENT(1),
    @SerializedName("2")    INVITE_TO_EVENT(2),
    @SerializedName("3")    JOIN_EVENT(3),
    @SerializedName("4")    CHANGE_EVENT(4),
    @SerializedName("5")    CANCEL_EVENT(5),
    @SerializedName("6")    FOLLOW_REQUEST(6),
    @SerializedName("7")    FOLLOWING_REQUEST_ACCEPTED(7),
    @SerializedName("8")    FOLLOWING_REQUEST_REFUSE(8),
    @SerializedName("9")    JOIN_EVENT_ACCEPTED(9),
    @SerializedName("10")   JOIN_EVENT_REFUSE(10),
    @SerializedName("11")   JOIN_EVENT_REQUEST(11),
    @SerializedName("12")   MIN_PARTICIPANTS(12),
    @SerializedName("13")   WELCOME_MESSAGE(13),
    @SerializedName("14")   INVITE_AND_WIN(14),
    @SerializedName("15")   SPORT_LOCATION_INVITE(15);
}
