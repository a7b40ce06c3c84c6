/*
 * Gson maps a JSON payment reply onto these fields, including snake_case keys, along with an
 * optional nested redirect object.
 */
package com.jalvito.sprt.service.model

import com.google.gson.annotations.SerializedName

class PaymentResponse {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("client_secret")
    var clientSecret: String? = null

    @SerializedName("redirect")
    var redirect: Redirect? = null


    /**
     * This is left null unless the JSON holds a redirect object, and its fields map the keys
     * return_url and url.
     */
    class Redirect {
        @SerializedName("return_url")
        var returnUrl: String? = null

        @SerializedName("url")
        var url: String? = null
    }

}
