/*
 * Runs the payment calls for the summary screen (Stripe Sofort charges, Stripe payment intents and
 * Braintree tokens and transactions) and reports each outcome to the UI as a Resource. Each method
 * follows the same path. It calls PaymentsRepository and applies applySchedulers. It publishes
 * Loading to its own SingleLiveEvent when subscribed, then publishes Error or a success state.
 * Those subscriptions are added to the inherited disposables. Each call writes to a separate event
 * field, so several calls can run at once without overwriting each other's state.
 */
package com.jalvito.sprt.ui.events.eventdetails.payment.summary

import com.jalvito.sprt.service.api.request.ConfirmPendingIntentsRequest
import com.jalvito.sprt.service.model.BraintreeTokenResponse
import com.jalvito.sprt.service.model.BraintreeTransactionResponse
import com.jalvito.sprt.service.model.PendingIntentsResponse
import com.jalvito.sprt.service.model.SofortStatusResponse
import com.jalvito.sprt.service.repository.LinkingRepository
import com.jalvito.sprt.service.repository.PaymentsRepository
import com.jalvito.sprt.ui.common.SingleLiveEvent
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class PaymentSummaryActivityViewModel @Inject constructor(
        private val paymentsRepository: PaymentsRepository,
        private val linkingRepository: LinkingRepository,
) : BaseViewModel() {

    /**
     * Written only by makeSourceCharge. Success is EmptySuccess, so observers learn that the
     * charge finished but receive no response body.
     */
    val paymentsData = SingleLiveEvent<Resource<Boolean>>()
    val sourceStatusData = SingleLiveEvent<Resource<SofortStatusResponse>>()

    val paymentIntentsData = SingleLiveEvent<Resource<PendingIntentsResponse>>()
    /**
     * Star-projected because confirmPurchase only ever publishes Loading, Error or EmptySuccess
     * and never a typed payload.
     */
    val confirmPaymentIntentsData = SingleLiveEvent<Resource<*>>()

    val braintreeTokenData = SingleLiveEvent<Resource<BraintreeTokenResponse>>()
    val braintreeTransactionData = SingleLiveEvent<Resource<BraintreeTransactionResponse>>()

    /**
     * The Int event id is sent to the repository as a string, for example 42 becomes "42".
     * Whatever the charge call emits is dropped in onSuccess.
     */
    fun makeSourceCharge(eventId: Int, source: String) {
        disposables += paymentsRepository.doPostStripeSofortCharge(eventId.toString(), source)
                .applySchedulers()
                .doOnSubscribe { paymentsData.value = Resource.Loading() }
                .subscribeBy(
                        onError = { paymentsData.value = Resource.Error(it) },
                        onSuccess = { paymentsData.value = Resource.EmptySuccess() },
                )
    }

    /**
     * Unlike makeSourceCharge, the whole SofortStatusResponse is passed through in Success so the
     * activity can read the source's state.
     */
    fun getSourceStatus(sourceId: String) {
        disposables += paymentsRepository.doGetStripeSofortSource(sourceId)
                .applySchedulers()
                .doOnSubscribe { sourceStatusData.value = Resource.Loading() }
                .subscribeBy(
                        onError = { sourceStatusData.value = Resource.Error(it) },
                        onSuccess = { sourceStatusData.value = Resource.Success(it) },
                )
    }

    /**
     * Publishes the full PendingIntentsResponse returned for the event, with eventId converted to
     * a string as in makeSourceCharge.
     */
    fun getClientSecret(eventId: Int) {
        disposables += paymentsRepository.doPostStripePendingIntents(eventId.toString())
                .applySchedulers()
                .doOnSubscribe { paymentIntentsData.value = Resource.Loading() }
                .subscribeBy(
                        onError = { paymentIntentsData.value = Resource.Error(it) },
                        onSuccess = { paymentIntentsData.value = Resource.Success(it) },
                )
    }

    /**
     * The three arguments are packed into a ConfirmPendingIntentsRequest. Success is taken from
     * the stream completing (onComplete), not from an emitted item.
     */
    fun confirmPurchase(eventId: Int, paymentIntentId: String, cardBrand: String) {
        disposables += paymentsRepository.doPostStripeConfirmPendingIntents(
                ConfirmPendingIntentsRequest(
                        paymentIntentId = paymentIntentId,
                        eventId = eventId,
                        cardBrand = cardBrand,
                )
        )
                .applySchedulers()
                .doOnSubscribe { confirmPaymentIntentsData.value = Resource.Loading() }
                .subscribeBy(
                        onError = { confirmPaymentIntentsData.value = Resource.Error(it) },
                        onComplete = { confirmPaymentIntentsData.value = Resource.EmptySuccess() },
                )
    }

    fun getBraintreeToken() {
        disposables += paymentsRepository.doPostBraintreeTokens()
                .applySchedulers()
                .doOnSubscribe { braintreeTokenData.value = Resource.Loading() }
                .subscribeBy(
                        onError = { braintreeTokenData.value = Resource.Error(it) },
                        onSuccess = { braintreeTokenData.value = Resource.Success(it) },
                )
    }

    /**
     * Here eventId is already a String, unlike the Stripe methods, which take an Int and convert
     * it themselves.
     */
    fun sendBraintreeTransactionNonce(eventId: String, nonce: String) {
        disposables += paymentsRepository.doPostBraintreeTransactions(eventId, nonce)
                .applySchedulers()
                .doOnSubscribe { braintreeTransactionData.value = Resource.Loading() }
                .subscribeBy(
                        onError = { braintreeTransactionData.value = Resource.Error(it) },
                        onSuccess = { braintreeTransactionData.value = Resource.Success(it) },
                )
    }

    /**
     * This call publishes no Resource and is not added to disposables, so nothing in this class
     * observes its result.
     */
    fun sendLogs(logs: String) {
        linkingRepository.doPostLogs(logs)
    }

}
