/*
 * Carries one notification as Gson decodes it, with every field nullable so that absent keys stay
 * null. type and status are enums from the UI model layer, while dateCreated is kept as a raw
 * string. The class is Serializable, so it can be passed whole between components.
 */
package com.jalvito.sprt.service.model

import com.jalvito.sprt.ui.model.MessageStatus
import com.jalvito.sprt.ui.model.MessageType
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Notification : Serializable{
    @SerializedName("notificationId")
    var notificationId: Long? = null

    @SerializedName("subject")
    var subject: String? = null

    @SerializedName("body")
    var body: String? = null

    @SerializedName("type")
    var type: MessageType? = null

    /**
     * The JSON key is senderProfilePictureUrl, so renaming this property leaves the wire format
     * unchanged.
     */
    @SerializedName("senderProfilePictureUrl")
    var senderProfilePictureUrlId: String? = null

    @SerializedName("status")
    var status: MessageStatus? = null

    @SerializedName("dateCreated")
    var dateCreated: String? = null

    @SerializedName("eventId")
    var eventId: String? = null
}
