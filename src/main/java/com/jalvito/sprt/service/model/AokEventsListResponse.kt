/*
 * Gson response holding an array of Event objects and their count.
 */
package com.jalvito.sprt.service.model

import com.google.gson.annotations.SerializedName

class AokEventsListResponse(
    @SerializedName("sportLocations")
    var sportLocations: Array<Event>?
) {

    @SerializedName("totalCount")
    var totalCount: Int? = 0

    /**
     * When built directly, totalCount is the array size, or 0 for null.
     */
    init {
        totalCount = sportLocations?.size ?: 0
    }
}
