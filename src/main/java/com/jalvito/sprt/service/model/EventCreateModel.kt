/*
 * Gson-mapped model for creating an event, each property bound to the JSON key named in its
 * annotation. Every field starts as null except the two flags, and with Gson's default settings
 * null fields are left out when serialized.
 */
package com.jalvito.sprt.service.model

import com.jalvito.sprt.service.common.GsonForceNull
import com.google.gson.annotations.SerializedName

import java.util.Date

class EventCreateModel {

    @SerializedName("eventId")
    var eventId: Int? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("type")
    var type: Int? = null

    @SerializedName("minParticipants")
    var minParticipants: Number? = null

    @SerializedName("maxParticipants")
    var maxParticipants: Number? = null

    @SerializedName("startDate")
    var startDate: Date? = null

    @SerializedName("endDate")
    var endDate: Date? = null

    /**
     * Wrapped in GsonForceNull, unlike the plain Int ids beside it.
     */
    @SerializedName("membershipId")
    var membershipId: GsonForceNull<Int>? = null

    @SerializedName("sportId")
    var sportId: Int? = null

    @SerializedName("location")
    var location: Location? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("gender")
    var gender: Int? = null

    @SerializedName("level")
    var level: Int? = null

    @SerializedName("price")
    var price: Double? = null

    @SerializedName("eventPictureUrl")
    var eventPictureUrl: String? = null

    /**
     * Starts as false, so it is sent as false unless changed.
     */
    @SerializedName("isPublic")
    var isPublic: Boolean? = false

    @SerializedName("requestToJoin")
    var requestToJoin: Boolean? = false

}
