/*
 * Gson fills a total count and one profile array, read from whichever of the followers, followings
 * or toInvite keys appears.
 */
package com.jalvito.sprt.service.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserFollowListResponse : Serializable {
    @SerializedName("totalCount")
    var totalCount: Int? = 0

    @SerializedName("followers", alternate = ["followings", "toInvite"])
    var userFollowList: Array<UserFollowProfile>? = null
}
