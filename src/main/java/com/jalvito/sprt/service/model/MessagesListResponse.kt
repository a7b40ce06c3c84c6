/*
 * Gson fills these fields from JSON, and totalCount stays zero when its key is absent.
 */
package com.jalvito.sprt.service.model

import com.google.gson.annotations.SerializedName

class MessagesListResponse {
    @SerializedName("totalCount")
    var totalCount: Int? = 0

    @SerializedName("messages")
    var messages: Array<MessageResponse>? = null
}
