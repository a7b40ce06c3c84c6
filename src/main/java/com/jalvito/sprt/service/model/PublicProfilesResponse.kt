/*
 * Gson fills the profiles array and totalCount, and totalCount stays zero when its key is absent.
 */
package com.jalvito.sprt.service.model

import com.google.gson.annotations.SerializedName

class PublicProfilesResponse {
    @SerializedName("totalCount")
    var totalCount: Int? = 0
    @SerializedName("profiles")
    var profiles: Array<PublicProfile>? = null
}
