/*
 * Gson- and Serializable-compatible summary of a channel with its channel and event ids, the
 * latest SingleMessage and an unread count, each null when its key is absent.
 */
package com.jalvito.sprt.service.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MessageResponse : Serializable {

    @SerializedName("channelId")
    @Expose
     var channelId: Long? = null

    @SerializedName("eventId")
    @Expose
     var eventId: Int? = null

    /**
     * The JSON key lastMessage maps to the property singleMessage, so code refers to it by the
     * latter name.
     */
    @SerializedName("lastMessage")
    @Expose
     var singleMessage: SingleMessage? = null

    @SerializedName("unreadMessageCount")
    @Expose
     var unreadMessageCount: Int? = null

}
