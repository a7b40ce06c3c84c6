/*
 * Closed set of global session outcomes: login required, or the token is still valid.
 */
package com.jalvito.sprt.service.common

sealed class GlobalError {
    class LoginRequiredError : GlobalError()
    class TokenAliveSuccess : GlobalError()
}
