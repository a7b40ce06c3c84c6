/*
 * Passes payment calls for Stripe Sofort sources and charges, Stripe pending intents, Braintree
 * tokens and transactions, and ticket lookups straight to PaymentsApi with no added logic. Results
 * stay as the API's Single or Completable.
 */
package com.jalvito.sprt.service.repository

import com.jalvito.sprt.service.api.PaymentsApi
import com.jalvito.sprt.service.api.request.ConfirmPendingIntentsRequest
import com.jalvito.sprt.service.model.BraintreeTokenResponse
import com.jalvito.sprt.service.model.BraintreeTransactionResponse
import com.jalvito.sprt.service.model.PaymentResponse
import com.jalvito.sprt.service.model.PendingIntentsResponse
import com.jalvito.sprt.service.model.SofortStatusResponse
import com.jalvito.sprt.service.model.Ticket
import com.jalvito.sprt.service.model.TicketsResponse
import io.reactivex.Completable
import io.reactivex.Single

class PaymentsRepository(
    private val paymentsApi: PaymentsApi
) {
    fun doPostStripeSofortSource(eventId: String): Single<PaymentResponse> = paymentsApi.doPostStripeSofortSource(eventId)
    fun doGetStripeSofortSource(sofortId: String): Single<SofortStatusResponse> = paymentsApi.doGetStripeSofortSource(sofortId)
    /**
     * Needs both the event id and a Sofort source string; the source is whatever the caller
     * supplies, and nothing here links it to the result of doPostStripeSofortSource.
     */
    fun doPostStripeSofortCharge(eventId: String, sofortSource: String): Single<PaymentResponse> = paymentsApi.doPostStripeSofortCharge(eventId, sofortSource)
    fun doGetTickets(pageNumber: Int, pageSize: Int): Single<TicketsResponse> = paymentsApi.doGetTickets(pageNumber, pageSize)
    /**
     * Takes the event id as an Int here, while the Stripe and Braintree calls take it as a String.
     */
    fun doGetTicket(eventId: Int): Single<Ticket> = paymentsApi.doGetTicket(eventId)
    fun doPostStripePendingIntents(eventId: String): Single<PendingIntentsResponse> = paymentsApi.doPostStripePendingIntents(eventId)
    /**
     * Returns the Completable directly, so callers see completion or an error rather than a
     * Boolean.
     */
    fun doPostStripeConfirmPendingIntents(requestBody: ConfirmPendingIntentsRequest): Completable = paymentsApi.doPostStripeConfirmPendingIntents(requestBody)
    fun doPostBraintreeTokens(): Single<BraintreeTokenResponse> = paymentsApi.doPostBraintreeTokens()
    fun doPostBraintreeTransactions(eventId: String, nonce: String): Single<BraintreeTransactionResponse> = paymentsApi.doPostBraintreeTransactions(eventId, nonce)
}
