package com.jalvito.sprt.ui.events.eventdetails.payment.summary

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.service.model.PendingIntentsResponse
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import com.jalvito.sprt.ui.common.extension.visible
import com.stripe.android.Stripe
import com.stripe.android.model.Card
import com.stripe.android.model.PaymentIntentParams
import com.stripe.android.model.PaymentMethodCreateParams
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.synthetic.main.activity_payment_summary.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Last step of buying a ticket: shows the event, its price and the chosen payment method, and pays.
 * RESULT_OK is set only once the server has confirmed the payment; 56 sends the user back to change
 * the card.
 */
class PaymentSummaryActivity : BaseActivity() {

    companion object {
        /**
         * The payment methods offered for an event sold in the app.
         */
        enum class PaymentType {
            SOFORT,
            VISA,
            MASTERCARD,
            GOOGLE_PAY
        }

        const val RESULT_CHANGE_CARD = 56
    }

    private lateinit var viewModel: PaymentSummaryActivityViewModel
    private lateinit var event: Event
    private lateinit var paymentType: PaymentType
    private val disposables = CompositeDisposable()

    override fun layoutId() = R.layout.activity_payment_summary

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PaymentSummaryActivityViewModel::class.java)

        event = intent.getParcelableExtra("event")!!
        paymentType = intent.getSerializableExtra("payment_method_type") as PaymentType

        ivPaymentSummaryBack.onClick { onBackPressed() }
        tvPaymentSummaryEventName.text = event.name
        tvPaymentSummaryPrice.text = "${event.readablePrice} ${event.currency?.symbol}"
        tvPaymentSummaryMethod.text = when (paymentType) {
            PaymentType.SOFORT -> getString(R.string.payment_options_sofort)
            PaymentType.VISA -> getString(R.string.payment_summary_card, getString(R.string.payment_options_visa), intent.getStringExtra("credit_card_last_digits"))
            PaymentType.MASTERCARD -> getString(R.string.payment_summary_card, getString(R.string.payment_options_mastercard), intent.getStringExtra("credit_card_last_digits"))
            PaymentType.GOOGLE_PAY -> getString(R.string.payment_options_google_pay)
        }

        // Only a card can be changed; the card screen keeps the user when it gets 56 back.
        if (paymentType == PaymentType.VISA || paymentType == PaymentType.MASTERCARD) {
            bPaymentSummaryChangeCard.visible()
            bPaymentSummaryChangeCard.onClick {
                setResult(RESULT_CHANGE_CARD)
                finish()
            }
        }

        bPaymentSummaryPay.onClick { pay() }

        registerPaymentIntentsObserver()
        registerConfirmPaymentIntentsObserver()
        registerSourceChargeObserver()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    private fun pay() {
        val eventId = event.id ?: return
        when (paymentType) {
            PaymentType.VISA, PaymentType.MASTERCARD -> viewModel.getClientSecret(eventId)
            PaymentType.SOFORT -> viewModel.makeSourceCharge(eventId, intent.getStringExtra("source_id") ?: "")
            // No Google Pay payment data can be had here, so the method is declined.
            PaymentType.GOOGLE_PAY -> paymentFailed(getString(R.string.payment_google_pay_unavailable))
        }
    }

    /**
     * Confirms the server's payment intent with the card at Stripe, then lets the server check it.
     * Only a succeeded intent is sent on; anything else ends as a failed payment.
     */
    private fun confirmCard(response: PendingIntentsResponse) {
        val eventId = event.id ?: return
        val clientSecret = response.clientSecret ?: return paymentFailed(null)
        val card = Card.Builder(
            intent.getStringExtra("credit_card_number"),
            intent.getIntExtra("credit_card_exp_month", 0),
            intent.getIntExtra("credit_card_exp_year", 0),
            intent.getStringExtra("credit_card_cvc")
        ).build()
        val publishableKey = getString(R.string.stripe_publishable_key)
        val stripe = Stripe(this, publishableKey)
        response.stripeAccount?.let { stripe.setStripeAccount(it) }
        val params = PaymentIntentParams.createConfirmPaymentIntentWithPaymentMethodCreateParams(
            PaymentMethodCreateParams.create(card.toPaymentMethodParamsCard(), null),
            clientSecret,
            // The app's own link, where Stripe sends the user back after a bank check.
            "sprt://open"
        )

        disposables += Single.fromCallable { stripe.confirmPaymentIntentSynchronous(params, publishableKey) }
            .applySchedulers()
            .doOnSubscribe { showGlobalProgress() }
            .subscribeBy(
                onError = {
                    hideGlobalProgress()
                    paymentFailed(it.message)
                },
                onSuccess = {
                    hideGlobalProgress()
                    if (it.status == "succeeded" && it.id != null) {
                        viewModel.confirmPurchase(eventId, it.id!!, card.brand ?: paymentType.name)
                    } else {
                        paymentFailed(null)
                    }
                }
            )
    }

    private fun registerPaymentIntentsObserver() {
        viewModel.paymentIntentsData.observe(this, Observer {
            when (it) {
                is Resource.Loading -> showGlobalProgress()
                is Resource.Success -> {
                    hideGlobalProgress()
                    confirmCard(it.data)
                }
                is Resource.Error -> {
                    hideGlobalProgress()
                    paymentFailed(null)
                }
                else -> Unit
            }
        })
    }

    private fun registerConfirmPaymentIntentsObserver() {
        viewModel.confirmPaymentIntentsData.observe(this, Observer {
            when (it) {
                is Resource.Loading -> showGlobalProgress()
                is Resource.EmptySuccess -> {
                    hideGlobalProgress()
                    paid()
                }
                is Resource.Error -> {
                    hideGlobalProgress()
                    paymentFailed(null)
                }
                else -> Unit
            }
        })
    }

    private fun registerSourceChargeObserver() {
        viewModel.paymentsData.observe(this, Observer {
            when (it) {
                is Resource.Loading -> showGlobalProgress()
                is Resource.EmptySuccess -> {
                    hideGlobalProgress()
                    paid()
                }
                is Resource.Error -> {
                    hideGlobalProgress()
                    paymentFailed(null)
                }
                else -> Unit
            }
        })
    }

    private fun paid() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun paymentFailed(message: String?) {
        Toast.makeText(this, message ?: getString(R.string.payment_failed), Toast.LENGTH_LONG).show()
    }
}
