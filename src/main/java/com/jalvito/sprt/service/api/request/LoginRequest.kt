package com.jalvito.sprt.service.api.request

/**
 * Body of POST authenticate: the e-mail address used as login, and the password.
 */
class LoginRequest(val login: String, val password: String)
