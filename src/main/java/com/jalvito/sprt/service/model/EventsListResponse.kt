/*
 * Wraps an event array for Gson.
 */
package com.jalvito.sprt.service.model

import com.google.gson.annotations.SerializedName

class EventsListResponse(events: Array<Event>?) {
    @SerializedName("totalCount") var totalCount: Int? = 0
    @SerializedName("events") var events: Array<Event>? = null

    init {
        this.events = events
        // Count follows the array: three events give 3, null gives 0.
        totalCount = events?.size ?: 0
    }
}
