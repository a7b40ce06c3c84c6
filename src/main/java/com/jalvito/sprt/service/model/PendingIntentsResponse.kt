/*
 * Gson fills the clientSecret and stripeAccount strings from a JSON reply, and either one may be
 * null.
 */
package com.jalvito.sprt.service.model

import com.google.gson.annotations.SerializedName

class PendingIntentsResponse {

    @SerializedName("clientSecret")
    var clientSecret: String? = null

    @SerializedName("stripeAccount")
    var stripeAccount: String? = null

}
