/*
 * Gson target for a token login reply with the access token and its type, the user name and id,
 * and the token lifetime as expiresIn, which starts at 0, plus issued and expires dates read from
 * dot-prefixed keys.
 */
package com.jalvito.sprt.service.model

import com.google.gson.annotations.SerializedName
import java.util.Date

class LoginResponse {
    @SerializedName("access_token")
    var accessToken: String? = null
    @SerializedName("token_type")
    var tokenType: String? = null
    @SerializedName("userName")
    var userName: String? = null
    @SerializedName("userId")
    var userId: String? = null
    @SerializedName("expires_in")
    var expiresIn: Long? = 0
    @SerializedName(".issued")
    var issued: Date? = null
    @SerializedName(".expires")
    var expires: Date? = null

    constructor() {}
}
