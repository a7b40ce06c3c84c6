/*
 * Mutable payload pairing a uuid with a code, both null until set.
 */
package com.jalvito.sprt.service.api.request

class SignupRequest {
    var uuid: String? = null
    var code: String? = null
}
