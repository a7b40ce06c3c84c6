/*
 * Gson result holding an array of SingleMessage entries plus totalCount, which stays 0 when its
 * key is absent.
 */
package com.jalvito.sprt.service.model

import com.google.gson.annotations.SerializedName

class MessageChannelResponse {
    @SerializedName("messages")
    var messages: Array<SingleMessage>? = null

    @SerializedName("totalCount")
    var totalCount: Int? = 0

}
