/*
 * Declares the payment endpoints as a Retrofit interface for tickets, Stripe Sofort and payment
 * intents, and Braintree. The Sofort calls create a source for an event, read its status by source
 * ID and charge it. Braintree issues a token, and a transaction is posted with a nonce. The
 * interface itself enforces no order between these calls.
 */
package com.jalvito.sprt.service.api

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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentsApi {

    /**
     * Ticket lookup takes the event ID as an Int in the path, while the payment calls send it as a
     * String query parameter.
     */
    @GET("payments/tickets/{eventId}")
    fun doGetTicket(@Path("eventId") eventId: Int): Single<Ticket>

    @GET("payments/tickets")
    fun doGetTickets(@Query("pageNumber") page: Int, @Query("pageSize") pageSize: Int): Single<TicketsResponse>

    @POST("payments/stripe/sofortSources")
    fun doPostStripeSofortSource(@Query("eventId") eventId: String): Single<PaymentResponse>

    @GET("payments/stripe/sofortSources")
    fun doGetStripeSofortSource(@Query("sourceId") sourceId: String): Single<SofortStatusResponse>

    @POST("payments/stripe/sofortCharges")
    fun doPostStripeSofortCharge(@Query("eventId") eventId: String, @Query("source") sofortSource: String): Single<PaymentResponse>

    @POST("payments/stripe/paymentIntents")
    fun doPostStripePendingIntents(@Query("eventId") eventId: String): Single<PendingIntentsResponse>

    /**
     * This is the only Stripe call that sends a request body; the others carry everything in query
     * parameters.
     */
    @POST("payments/stripe/confirmPaymentIntents")
    fun doPostStripeConfirmPendingIntents(@Body request: ConfirmPendingIntentsRequest): Completable

    @POST("payments/braintree/tokens")
    fun doPostBraintreeTokens(): Single<BraintreeTokenResponse>

    @POST("payments/braintree/transactions")
    fun doPostBraintreeTransactions(@Query("eventId") eventId: String, @Query("nonce") nonce: String): Single<BraintreeTransactionResponse>
}
