package com.jalvito.sprt.service.model

import java.util.Date

/**      The information relating to a user's authorization credentials. */

class Token internal constructor(
    /** The use of the token. */
    var tokenType: String?,
    /** The access token string as issued by the authorization server. */
    var accessToken: String,
    /**The lifetime of the token.*/
    var expiresIn: Long,
    /** The date time that  the token was issued. */
    var issued: Date?,
    /**The date time that the token expires. */
    var expires: Date?
)
