/*
 * Message states coded 0 to 3, which Gson maps to and from their code strings.
 */
package com.jalvito.sprt.ui.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class MessageStatus(val status: Int): Serializable {
    @SerializedName("0") NEW(0),
    @SerializedName("1") READ(1),
    @SerializedName("2") PROCESSED(2),
    @SerializedName("3") DELETED(3);
}
