/*
 * Resends an account activation link through AccountRepository and publishes each stage of the
 * request to registerLiveData as a Resource, which RegisterActivationActivity observes. Each
 * subscription is added to disposables from BaseViewModel.
 */
package com.jalvito.sprt.ui.enter.emailactivation

import androidx.lifecycle.MutableLiveData
import com.jalvito.sprt.service.repository.AccountRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class RegisterActivationViewModel @Inject constructor(val accountRepository: AccountRepository): BaseViewModel() {

    val registerLiveData = MutableLiveData<Resource<String>>()

    fun resendActivationLink(email: String) {
        disposables.add(accountRepository.resend(email)
                .applySchedulers()
                .doOnSubscribe { registerLiveData.value = Resource.Loading() }
                .subscribeBy(
                        onError = {
                            registerLiveData.value = Resource.Error(it)
                        },
                        onComplete = {
                            registerLiveData.value = Resource.Success(SUCCESS_RESEND_ACTIVATION_LINK)
                        }
                )
        )
    }

    companion object {

        const val SUCCESS_RESEND_ACTIVATION_LINK = "RESEND_ACTIVATION_LINK"
        /**
         * HTTP status codes the activity compares against HttpException.code().
         */
        val INVALID_EMAIL_OR_PASSWORD = 400
        val ALREADY_USED_EMAIL = 404

    }

}
