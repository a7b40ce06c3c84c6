/*
 * Gson response whose result flag is null when absent.
 */
package com.jalvito.sprt.service.model

import com.google.gson.annotations.SerializedName

class BraintreeTransactionResponse {

  @SerializedName("result")
  var result: Boolean? = null

}
