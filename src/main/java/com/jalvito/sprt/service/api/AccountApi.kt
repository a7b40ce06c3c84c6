/*
 * Declares the account endpoints as a Retrofit interface that returns RxJava types, and each call
 * is a deferred request sent only when subscribed. Relative paths resolve against the configured
 * base URL. Completable methods report only success or failure, while activation and external
 * sign-up parse a LoginResponse from the reply.
 */
package com.jalvito.sprt.service.api

import com.jalvito.sprt.service.api.request.DeleteAcccountRequest
import com.jalvito.sprt.service.api.request.ExternalCredentialRequest
import com.jalvito.sprt.service.api.request.RecoverPasswordRequest
import com.jalvito.sprt.service.api.request.RegisterRequest
import com.jalvito.sprt.service.model.LoginResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface AccountApi {

    @POST("account/register")
    fun doRegister(@Body registerRequest: RegisterRequest): Completable

    @POST("account/signupExternal")
    fun doRegister(@Body credential: ExternalCredentialRequest): Single<LoginResponse>

    @POST("account/activate")
    fun doActivate(@Query("code") code: String): Single<LoginResponse>

    @POST("account/forgotPassword")
    fun doRecoverPassword(@Body recoveryPassword: RecoverPasswordRequest): Completable

    @PUT("account/changePassword")
    fun doChangePassword(@Body recoveryPassword: RecoverPasswordRequest): Completable

    @POST("account/logout")
    fun doLogout(@Query("deviceUuid") deviceUuid: String): Completable

    @POST("account/logout")
    fun doLogout(): Completable

    @POST("account/resend")
    fun doResend(@Query("email") email: String): Completable

    @HTTP(method = "DELETE", path = "account", hasBody = true)
    fun doDeleteAccount(@Body deleteAcccountRequest: DeleteAcccountRequest): Completable
}
