/*
 * Participation states coded 0 to 9, which Gson converts through their code strings, with a lookup
 * from the numeric code.
 */
package com.jalvito.sprt.ui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class ParticipationStatus(val status: Int): Serializable {
    @SerializedName("0") UNDEFINED(0),
    @SerializedName("1") CREATED(1),
    @SerializedName("2") REQUESTED(2),
    @SerializedName("3") INVITED(3),
    @SerializedName("4") JOINED(4),
    @SerializedName("5") UNJOINED(5),
    @SerializedName("6") DENIED(6),
    @SerializedName("7") NOTGOING(7),
    @SerializedName("8") COMPLETED(8),
    @SerializedName("9") MISSED(9);
    companion object {
        /**
         * Scans the constants in declaration order; getFromValue(8) gives COMPLETED, and any code
         * outside 0 to 9 gives null.
         */
        fun getFromValue(value: Int): ParticipationStatus? {
            return ParticipationStatus.values().find { it.status == value }
        }
    }
}
