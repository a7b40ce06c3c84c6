/*
 * Runs the sign-in screen's network actions and reports their progress through two LiveData
 * streams. Each public method subscribes to one repository call and adds the subscription to the
 * inherited disposables. Each one posts Loading on subscribe, then Error or a success value.
 * Password login, account activation and external auth all pass the returned LoginResponse to
 * setupUserData before posting success, so observers reacting to success can read the stored
 * session. Password login, resending the link and activation share loginLiveData and are told
 * apart by the SUCCESS_* strings, while external auth reports on its own stream.
 */
package com.jalvito.sprt.ui.enter.signin

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.analytics.UserProperties
import com.jalvito.sprt.service.api.request.ExternalCredentialRequest
import com.jalvito.sprt.service.model.LoginResponse
import com.jalvito.sprt.service.repository.AccountRepository
import com.jalvito.sprt.service.repository.AuthenticationRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import com.jalvito.sprt.ui.common.util.UserInfoUtil
import com.pixplicity.easyprefs.library.Prefs
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class SignInViewModel @Inject constructor(
    val authorizationRepository: AuthenticationRepository,
    val accountRepository: AccountRepository
) : BaseViewModel() {

    /**
     * Shared by login, resendActivationLink and activateAccount, so an observer has to check the
     * string inside Success to know which action finished.
     */
    val loginLiveData = MutableLiveData<Resource<String>>()
    /**
     * Fed only by doExternalAuth, whose success carries no payload.
     */
    val externalAuthLiveData = MutableLiveData<Resource<String>>()

    /**
     * Stores the session for each emitted LoginResponse before posting SUCCESS_LOGIN, and posts
     * any failure as Error with the throwable.
     */
    fun login(email: String, password: String) {
        disposables.add(
            authorizationRepository.login(login = email, password = password)
                .applySchedulers()
                .doOnSubscribe { loginLiveData.value = Resource.Loading() }
                .subscribeBy(
                    onError = { loginLiveData.value = Resource.Error(it) },
                    onNext = {
                        setupUserData(loginResponse = it)
                        loginLiveData.value = Resource.Success(SUCCESS_LOGIN)
                    }
                )
        )
    }

    fun resendActivationLink(email: String) {
        // When email is empty, the USER_NAME saved by an earlier setupUserData call is used
        // instead.
        val userName = Prefs.getString(PrefKeys.USER_NAME, "")
        val resendEmail = if (TextUtils.isEmpty(email)) userName else email
        // Success is posted on completion rather than per item, and no session data is written.
        disposables.add(
            accountRepository.resend(resendEmail)
                .applySchedulers()
                .doOnSubscribe { loginLiveData.value = Resource.Loading() }
                .subscribeBy(
                    onError = { loginLiveData.value = Resource.Error(it) },
                    onComplete = { loginLiveData.value = Resource.Success(SUCCESS_RESEND_ACTIVATION_LINK) }
                )
        )
    }

    fun activateAccount(code: String) {

        // Logged before the request is built, so a start event is recorded even when the call
        // fails.
        Events.emailActivation("start")

        disposables.add(
            accountRepository.activate(code)
                .applySchedulers()
                .doOnSubscribe { loginLiveData.value = Resource.Loading() }
                .subscribeBy(
                    onError = {
                        Events.emailActivation("error", it.localizedMessage)
                        loginLiveData.value = Resource.Error(
                            it
                        )
                    },
                    onNext = {
                        Events.emailActivation("complete")
                        setupUserData(loginResponse = it)
                        loginLiveData.value = Resource.Success(
                            SUCCESS_ACTIVATE_ACCOUNT
                        )
                    }
                )
        )
    }

    /**
     * Success posts EmptySuccess from onNext, and completion does nothing, so only an emitted
     * response replaces Loading with success.
     */
    fun doExternalAuth(credentialRequest: ExternalCredentialRequest) {
        disposables.add(
            authorizationRepository.loginExternal(credentialRequest)
                .applySchedulers()
                .doOnSubscribe { externalAuthLiveData.value = Resource.Loading() }
                .subscribeBy(
                    onError = { externalAuthLiveData.value = Resource.Error(it) },
                    onComplete = { },
                    onNext = {
                        UserInfoUtil.setRegisteredUserValue(Prefs.getString(PrefKeys.USER_INVITER_ID, null))
                        setupUserData(loginResponse = it)
                        externalAuthLiveData.value = Resource.EmptySuccess()
                    }
                )
        )
    }

    /**
     * Overwrites the stored session on each call. A missing expiresIn, expires or issued value is
     * stored as -1, and expires and issued are stored through their time value. Removing
     * PROFILE_DATA_COMPLETED drops any flag left from an earlier session.
     */
    private fun setupUserData(loginResponse: LoginResponse) {
        UserProperties.setUserId(loginResponse.userId.toString())
        Prefs.putString(PrefKeys.TOKEN, loginResponse.accessToken)
        Prefs.putString(PrefKeys.TOKEN_TYPE, loginResponse.tokenType)
        Prefs.putString(PrefKeys.USER_ID, loginResponse.userId)
        Prefs.putString(PrefKeys.USER_NAME, loginResponse.userName)
        Prefs.putLong(PrefKeys.TOKEN_EXPIRES_IN, loginResponse.expiresIn ?: -1)
        Prefs.putLong(PrefKeys.TOKEN_EXPIRES, loginResponse.expires?.time ?: -1)
        Prefs.putLong(PrefKeys.TOKEN_ISSUED, loginResponse.issued?.time ?: -1)
        Prefs.remove(PrefKeys.PROFILE_DATA_COMPLETED)
    }

    companion object {
        /**
         * Readable anywhere but assignable only inside the companion.
         */
        var INVALID_GRANT = 400
            private set
        var INVALID_EMAIL_OR_PASSWORD = 404
            private set

        /**
         * Payloads of Success on loginLiveData that identify the finished action.
         */
        const val SUCCESS_LOGIN = "LOGIN"
        const val SUCCESS_RESEND_ACTIVATION_LINK = "RESEND_ACTIVATION_LINK"
        const val SUCCESS_ACTIVATE_ACCOUNT = "ACTIVATE_ACCOUNT"
    }
}
