/*
 * Gson maps the JSON keys totalCount and tickets onto these two nullable fields.
 */
package com.jalvito.sprt.service.model

import com.google.gson.annotations.SerializedName

class TicketsResponse {
    @SerializedName("totalCount")
    var totalCount: Int? = null
    @SerializedName("tickets")
    var tickets:ArrayList<Ticket>? = null
}
