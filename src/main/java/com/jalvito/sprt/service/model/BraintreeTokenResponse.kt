/*
 * Gson response holding a Braintree client token, null if absent.
 */
package com.jalvito.sprt.service.model

import com.google.gson.annotations.SerializedName

class BraintreeTokenResponse {

  @SerializedName("clientToken")
  var clientToken: String? = null

}
