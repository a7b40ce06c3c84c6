/*
 * Immutable payload that confirms a payment intent for an event with a card brand, and
 * @SerializedName keeps the JSON keys fixed if properties are renamed.
 */
package com.jalvito.sprt.service.api.request

import com.google.gson.annotations.SerializedName

data class ConfirmPendingIntentsRequest (
    @SerializedName("paymentIntentId")
    val paymentIntentId: String,

    @SerializedName("eventId")
    val eventId: Int,

    @SerializedName("cardBrand")
    val cardBrand: String
){

}
