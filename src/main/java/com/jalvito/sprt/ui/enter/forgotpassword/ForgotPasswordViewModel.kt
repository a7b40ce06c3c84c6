/*
 * Sends a password-recovery request through the account repository and reports its progress on a
 * LiveData that the screen observes. The state moves from Loading to either Error or EmptySuccess.
 * The subscription is kept in the inherited disposables, so it is tied to the view model's
 * lifetime.
 */
package com.jalvito.sprt.ui.enter.forgotpassword

import androidx.lifecycle.MutableLiveData
import com.jalvito.sprt.service.api.request.RecoverPasswordRequest
import com.jalvito.sprt.service.repository.AccountRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class ForgotPasswordViewModel @Inject constructor(val accountRepository: AccountRepository) :
    BaseViewModel() {
    val forgotPasswordLiveData = MutableLiveData<Resource<Any>>()

    fun recoverPassword(recoverPasswordRequest: RecoverPasswordRequest) {
        disposables.add(accountRepository.recoverPassword(recoverPasswordRequest)
            .applySchedulers()
            .doOnSubscribe { _ -> forgotPasswordLiveData.value = Resource.Loading() }
            .subscribeBy(
                onError = { exception ->
                    run {
                        forgotPasswordLiveData.value = Resource.Error(exception)
                    }
                },
                onSuccess = {
                    forgotPasswordLiveData.value = Resource.EmptySuccess()
                })
        )
    }

    companion object {
        val INVALID_EMAIL_OR_PASSWORD = 404
        val INVALID_GRANT = 400
    }
}
