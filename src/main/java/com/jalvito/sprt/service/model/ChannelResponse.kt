/*
 * Gson model of a chat channel; the JSON keys "toProfile" and "fromProfile" carry Int profile ids.
 */
package com.jalvito.sprt.service.model

import com.google.gson.annotations.SerializedName

class ChannelResponse {
  @SerializedName("channelId")
  var channelId: Long? = null

  @SerializedName("name")
  var name: String? = null

  @SerializedName("toProfile")
  var toProfileId: Int? = null

  @SerializedName("fromProfile")
  var fromProfileId: Int? = null
}
