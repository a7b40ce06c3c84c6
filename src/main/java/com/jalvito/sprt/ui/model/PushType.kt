/*
 * Push targets coded 0 and 1, serialized by Gson as code strings.
 */
package com.jalvito.sprt.ui.model

import com.google.gson.annotations.SerializedName

enum class PushType(val type: Int) {
    @SerializedName("0")    CHATSHOW(0),
    @SerializedName("1")    HOME(1);
}
