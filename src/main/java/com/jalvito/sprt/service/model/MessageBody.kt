/*
 * Gson payload with two strings serialized under the keys to and body.
 */
package com.jalvito.sprt.service.model

import com.google.gson.annotations.SerializedName

class MessageBody {
    @SerializedName("to")
    var to: String? = null
    @SerializedName("body")
    var body: String? = null

}
