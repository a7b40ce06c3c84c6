/*
 * Holds one direct message as Gson decodes it. Sender and recipient are full PublicProfile
 * objects, and type, notificationType and status are enums from the UI model layer.
 */
package com.jalvito.sprt.service.model

import com.jalvito.sprt.ui.model.MessageStatus
import com.jalvito.sprt.ui.model.MessageType
import com.jalvito.sprt.ui.model.NotificationType
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

class SingleMessage : Serializable{
    @SerializedName("messageId")
    var messageId: Long? = null

    @SerializedName("from")
    var from: PublicProfile? = null

    @SerializedName("to")
    var to: PublicProfile? = null

    @SerializedName("body")
    var body: String? = null

    @SerializedName("type")
    var type: MessageType? = null

    @SerializedName("notificationType")
    var notificationType: NotificationType? = null

    @SerializedName("status")
    var status: MessageStatus? = null

    /**
     * Unlike Notification.dateCreated, this field is a Date, so decoding depends on which date
     * format the Gson instance accepts.
     */
    @SerializedName("dateCreated")
    var dateCreated: Date? = null
}
