package com.jalvito.sprt.service.repository

import com.jalvito.sprt.service.api.AuthenticationApi
import com.jalvito.sprt.service.api.request.ExternalCredentialRequest
import com.jalvito.sprt.service.api.request.LoginRequest
import com.jalvito.sprt.service.model.LoginResponse
import io.reactivex.Flowable

/**
 * Repository used by view models: provides login functionality with login api request object
 */
class AuthenticationRepository(private val authorizationApi: AuthenticationApi) {

    /** Perform login
     * @param login Email address
     * @param password Password
     * @return LoginResponse
     */
    fun login(login: String, password: String): Flowable<LoginResponse> {
        // The Single is converted to a Flowable that emits one LoginResponse and then completes,
        // or emits the request error.
        return authorizationApi.doAuthenticate(LoginRequest(login, password)).toFlowable()
    }

    /** Perform login using third party credentials
     * @param externalCredentialRequest Third party credentials
     * @return LoginResponse
     */
    fun loginExternal(externalCredentialRequest: ExternalCredentialRequest): Flowable<LoginResponse> {
        // Converted to a Flowable just like login, so callers can handle both login kinds the same
        // way.
        return authorizationApi.doAuthenticateExternal(externalCredentialRequest).toFlowable()
    }

}
