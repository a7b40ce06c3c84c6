/*
 * Gson mapping of a follow request; accepted stays false when the Accepted key is absent, because
 * the class has a no-argument constructor that Gson uses.
 */
package com.jalvito.sprt.service.model

import com.google.gson.annotations.SerializedName

class FollowRequest {
    @SerializedName("FollowRequestId")
    var followRequestId: Int? = null
    @SerializedName("RequestedBy")
    var requestedBy: String? = null
    @SerializedName("ToFollow")
    var toFollow: String? = null
    @SerializedName("Accepted")
    var accepted: Boolean = false
}
