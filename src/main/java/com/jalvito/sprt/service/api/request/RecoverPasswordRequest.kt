/*
 * Gson payload holding only the email address for password recovery.
 */
package com.jalvito.sprt.service.api.request

import com.google.gson.annotations.SerializedName

class RecoverPasswordRequest {
    @SerializedName("email")
    var email: String? = null
}
