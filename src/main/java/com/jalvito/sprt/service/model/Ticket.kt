/*
 * Gson fills a ticket's payment details, its QR code content and the related Event. Every field is
 * nullable and stays null when its key is absent.
 */
package com.jalvito.sprt.service.model

import com.google.gson.annotations.SerializedName

class Ticket {
    @SerializedName("paymentId")
    var paymentId: String? = null

    @SerializedName("paymentNumber")
    var paymentNumber: String? = null

    @SerializedName("paymentType")
    var paymentType: String? = null

    @SerializedName("qrCodeContent")
    var qrCodeContent: String? = null

    @SerializedName("ticketId")
    var ticketId: Long? = null

    @SerializedName("ticketEvent")
    var ticketEvent: Event? = null
}
