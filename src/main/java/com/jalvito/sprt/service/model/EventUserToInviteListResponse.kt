/*
 * Gson response listing participants that can be invited, with a total count.
 */
package com.jalvito.sprt.service.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class EventUserToInviteListResponse: Serializable{
   @SerializedName("totalCount") var totalCount: Int? = 0
   @SerializedName("toInvite") var toInvite: Array<EventParticipant>? = null

}
