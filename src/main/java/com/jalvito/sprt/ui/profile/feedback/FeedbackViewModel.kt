/*
 * Sends a user's rating and feedback text through UserRepository and reports the request's
 * progress to observers. sendFeedback builds a FeedbackModel and subscribes to the repository
 * call. feedbackLiveData then moves from Loading to either Error or EmptySuccess. The subscription
 * is added to the inherited disposables collection.
 */
package com.jalvito.sprt.ui.profile.feedback

import androidx.lifecycle.MutableLiveData
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.model.FeedbackModel
import com.jalvito.sprt.service.repository.AccountRepository
import com.jalvito.sprt.service.repository.UserRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class FeedbackViewModel @Inject constructor(
    val userRepository: UserRepository,
    val accountRepository: AccountRepository
) : BaseViewModel() {

    /**
     * Carries state only, never a payload: Loading when the subscription starts, then Error with
     * the throwable, or EmptySuccess.
     */
    val feedbackLiveData = MutableLiveData<Resource<Nothing>>()

    fun sendFeedback(isPositive: Boolean, feedback: String) {
        val feedbackModel = FeedbackModel().also {
            it.feedbackBody = feedback
            it.isPositive = isPositive
        }

        // The analytics event is recorded only after the send succeeds, just before observers see
        // EmptySuccess. A failed send records no event.
        disposables.add(
            userRepository
                .sendFeedback(feedbackModel)
                .applySchedulers()
                .doOnSubscribe { feedbackLiveData.value = Resource.Loading() }
                .subscribeBy(onError = {
                    feedbackLiveData.value = Resource.Error(it)
                }, onSuccess = {
                    Events.rateTheApp(isPositive)
                    feedbackLiveData.value = Resource.EmptySuccess()
                })
        )
    }
}
