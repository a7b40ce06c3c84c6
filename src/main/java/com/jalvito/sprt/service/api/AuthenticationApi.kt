/*
 * Declares the authentication endpoints as a Retrofit interface. Each method posts credentials or
 * a user ID and emits the LoginResponse parsed from the reply once the returned Single is
 * subscribed.
 */
package com.jalvito.sprt.service.api

import com.jalvito.sprt.service.api.request.ExternalCredentialRequest
import com.jalvito.sprt.service.api.request.LoginRequest
import com.jalvito.sprt.service.model.LoginResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthenticationApi {

    @POST("authenticate")
    fun doAuthenticate(@Body loginRequest: LoginRequest): Single<LoginResponse>

    @POST("resetTokenToUser")
    fun doResetTokenToUser(@Query("userId") userId: String): Single<LoginResponse>

    @POST("authenticateExternal")
    fun doAuthenticateExternal(@Body externalCredentialRequest: ExternalCredentialRequest): Single<LoginResponse>
}
