/*
 * Handles sign-up by email and password and by an external credential, and reports each flow on
 * its own LiveData. Email registration completes without a payload. It then stores the email and
 * marks the user as registered before posting Success(SUCCESS_REGISTER). External auth receives a
 * LoginResponse, marks the user as registered, saves the token and user fields through
 * setupUserData, and then posts EmptySuccess. Both subscriptions are held in the disposables
 * inherited from BaseViewModel.
 */
package com.jalvito.sprt.ui.enter.register

import androidx.lifecycle.MutableLiveData
import com.jalvito.sprt.db.prefs.PrefKeys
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

class RegisterViewModel @Inject constructor(
    val authorizationRepository: AuthenticationRepository,
    val accountRepository: AccountRepository
) : BaseViewModel() {
    val registerLiveData = MutableLiveData<Resource<String>>()
    val externalAuthLiveData = MutableLiveData<Resource<String>>()

    fun register(email: String, password: String, fullName: String) {
        disposables.add(accountRepository.register(email, password, fullName)
            .applySchedulers()
            .doOnSubscribe { _ ->
                registerLiveData.value = Resource.Loading()
            }
            .subscribeBy(
                onError = { exception ->
                    run {
                        registerLiveData.value = Resource.Error(exception)
                    }
                },
                onComplete = {
                    Prefs.putString(PrefKeys.USER_NAME, email)
                    UserInfoUtil.setRegisteredUserValue(Prefs.getString(PrefKeys.USER_INVITER_ID, null))
                    registerLiveData.value =
                            Resource.Success(SUCCESS_REGISTER)
                })
        )
    }

    fun doExternalAuth(credentialRequest: ExternalCredentialRequest) {
        disposables.add(authorizationRepository.loginExternal(credentialRequest)
            .applySchedulers()
            .doOnSubscribe { _ -> externalAuthLiveData.value = Resource.Loading() }
            .subscribeBy(
                onError = { exception ->
                    run {
                        externalAuthLiveData.value = Resource.Error(exception)
                    }
                },
                onComplete = {},
                onNext = { response ->
                    run {
                        UserInfoUtil.setRegisteredUserValue(Prefs.getString(PrefKeys.USER_INVITER_ID, null))
                        // Credentials are saved before EmptySuccess is posted, so whatever the
                        // screen does on success can read the stored token.
                        setupUserData(response)
                        externalAuthLiveData.value = Resource.EmptySuccess()
                    }
                })
        )
    }

    private fun setupUserData(loginResponse: LoginResponse) {
        UserProperties.setUserId(loginResponse.userId.toString())
        Prefs.putString(PrefKeys.TOKEN, loginResponse.accessToken)
        Prefs.putString(PrefKeys.TOKEN_TYPE, loginResponse.tokenType)
        Prefs.putString(PrefKeys.USER_ID, loginResponse.userId)
        Prefs.putString(PrefKeys.USER_NAME, loginResponse.userName)
        // Missing expiry values are stored as -1 rather than left absent. For example, a null
        // expires is saved as TOKEN_EXPIRES = -1.
        Prefs.putLong(PrefKeys.TOKEN_EXPIRES_IN, loginResponse.expiresIn ?: -1)
        Prefs.putLong(PrefKeys.TOKEN_EXPIRES, loginResponse.expires?.time ?: -1)
        Prefs.putLong(PrefKeys.TOKEN_ISSUED, loginResponse.issued?.time ?: -1)
        // Removing the key makes the profile-completed flag read as unset for the account that
        // just signed in.
        Prefs.remove(PrefKeys.PROFILE_DATA_COMPLETED)
    }

    companion object {
        const val ALREADY_USED_EMAIL = 404
        const val INVALID_EMAIL_OR_PASSWORD = 400
        const val SUCCESS_REGISTER = "REGISTER"
    }
}
