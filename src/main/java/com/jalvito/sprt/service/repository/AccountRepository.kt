package com.jalvito.sprt.service.repository

import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.api.AccountApi
import com.jalvito.sprt.service.api.request.DeleteAcccountRequest
import com.jalvito.sprt.service.api.request.RecoverPasswordRequest
import com.jalvito.sprt.service.api.request.RegisterRequest
import com.jalvito.sprt.service.model.LoginResponse
import com.pixplicity.easyprefs.library.Prefs
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Account repository: Responsible for handling account requests
 */
class AccountRepository(private val accountApi: AccountApi) {

    /**
     * Register new user
     * @param email
     * @param password
     * @param fullName
     */
    fun register(email: String, password: String, fullName: String): Completable {
        // Sends the inviter id stored in prefs with the registration, or null when none was
        // stored.
        val userInviterId: String? = Prefs.getString(PrefKeys.USER_INVITER_ID, null)
        return accountApi.doRegister(RegisterRequest(email, password, fullName, userInviterId))
    }

    /** Resend activation link
     *
     */
    fun resend(email: String): Completable {
        // The analytics event is recorded when this method is called, before the request runs, so
        // it is logged even if the request fails.
        Events.resendActivationEmail()
        return accountApi.doResend(email)
    }

    /** Activate registered account
     * @param code Activation code
     */
    fun activate(code: String): Flowable<LoginResponse> = accountApi.doActivate(code).toFlowable()

    /** Recover password for user
     * @param  recoverPasswordRequest Recover password request dto
     * */
    fun recoverPassword(recoverPasswordRequest: RecoverPasswordRequest): Single<Boolean> = accountApi.doRecoverPassword(recoverPasswordRequest).toSingleDefault(true)

    /** Logout
     */
    fun logout(): Completable {
        return accountApi.doLogout()
    }

    /** Logout
     * @param deviceId Device id
     */
    fun logout(deviceId: String): Completable {
        // Logs out with a device id, unlike the overload above.
        return accountApi.doLogout(deviceId)
    }

    /** Delete account
     * @param deleteAcccountRequest Delete account request
     */
    fun deleteAccount(deleteAcccountRequest: DeleteAcccountRequest): Completable {
        return accountApi.doDeleteAccount(deleteAcccountRequest)
    }

}
