/*
 * Message categories coded 0 to 7, with ALL at 0; Gson converts each constant to and from its code
 * as a string.
 */
package com.jalvito.sprt.ui.model

import com.google.gson.annotations.SerializedName

enum class MessageType(val type: Int){
    @SerializedName("0") ALL(0),
    @SerializedName("1") SYSTEM_NOTIFICATION(1),
    @SerializedName("2") EVENT_COMMENT(2),
    @SerializedName("3") EVENT_NOTIFICATION(3),
    /**
     * The type field always holds the same number that the Gson name spells out.
     */
    @SerializedName("4") CHANEL_MESSAGE(4),
    @SerializedName("5") INVITE_WIN(5),
    @SerializedName("6") SPORT_LOCATION_COMMENT(6),
    @SerializedName("7") SPORT_LOCATION_NOTIFICATION(7);
}
