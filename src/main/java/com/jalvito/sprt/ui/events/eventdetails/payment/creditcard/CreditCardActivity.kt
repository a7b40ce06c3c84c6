/*
 * Collects a card number, expiry date and security code, checks them with Stripe's Card model, and
 * hands the card details to PaymentSummaryActivity. Each field's text watcher calls
 * setNextButtonState, which keeps a bit mask in filledFields and enables the next button only
 * while every field is at its full formatted length. A click on next parses the expiry, builds a
 * Card, and shows a toast for the first failing check. If all checks pass, it plays the button
 * animation and, one second later, starts the summary with request code 55. onActivityResult
 * passes the summary's result code on and closes this screen, except when that code is 56.
 */
package com.jalvito.sprt.ui.events.eventdetails.payment.creditcard

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.extension.setEnabledWithAlpha
import com.jalvito.sprt.ui.events.eventdetails.payment.summary.PaymentSummaryActivity
import com.jalvito.sprt.ui.events.eventdetails.payment.summary.PaymentSummaryActivity.Companion.PaymentType
import com.stripe.android.model.Card
import com.szagurskii.patternedtextwatcher.PatternedTextWatcher
import kotlinx.android.synthetic.main.activity_credit_card.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivityForResult

class CreditCardActivity : BaseActivity() {

    companion object {
        /**
         * The three flags use separate bits (256, 16, 1), so OR-ing them into filledFields never
         * mixes them up. All three set gives 273.
         */
        private const val CREDIT_CARD_FILLED: Int = 1 shl 8
        private const val EXPIRY_DATE_FILLED: Int = 1 shl 4
        private const val CVV2_FILLED: Int = 1

        /**
         * The lengths include the inserted separators: 16 digits plus 3 spaces is 19, and "MM/YY"
         * is 5.
         */
        private const val CREDIT_CARD_FIELD_SIZE = 19
        private const val EXPIRY_DATE_FIELD_SIZE = 5
        private const val CVV2_FIELD_SIZE = 3
    }

    /**
     * Starts at 0, meaning no field is complete, which matches the button being disabled below.
     */
    private var filledFields: Int = 0

    override fun layoutId(): Int = R.layout.activity_credit_card

    private lateinit var viewModel: CreditCardActivityViewModel

    private var event: Event? = null
    private var paymentMethodType: PaymentType? = null

    private lateinit var card: Card

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CreditCardActivityViewModel::class.java)
        event = intent.getParcelableExtra("event")
        // The extra must be present, because casting null to the non-nullable PaymentType throws.
        paymentMethodType = intent.getSerializableExtra("payment_method_type") as PaymentType

        // Only VISA and MASTERCARD show a brand icon at the end of the number field; any other
        // type leaves it blank.
        paymentMethodType?.let {
            when (it) {
                PaymentType.VISA -> {
                    etCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.im_visa, 0)
                }
                PaymentType.MASTERCARD -> {
                    etCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.im_mastercard, 0)
                }
                else -> {
                }
            }
        }

        ivCreditCardBack.onClick {
            onBackPressed()
        }

        // The outer watcher forwards every callback to the pattern watcher first. The length check
        // in afterTextChanged therefore sees the text with its spaces already inserted.
        val creditCardNumberWatcher = PatternedTextWatcher("#### #### #### ####")
        etCardNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                creditCardNumberWatcher.afterTextChanged(s)
                setNextButtonState(s.toString(), CREDIT_CARD_FIELD_SIZE, CREDIT_CARD_FILLED)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                creditCardNumberWatcher.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                creditCardNumberWatcher.onTextChanged(s, start, before, count)
            }

        })

        // Moves the cursor to the end on click and on focus, so typing continues after the
        // formatted text.
        etCardNumber.onClick {
            etCardNumber.setSelection(etCardNumber.text.toString().length)
        }

        etCardNumber.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                etCardNumber.setSelection(etCardNumber.text.toString().length)
            }
        }

        val creditCardExpiryDateWatcher = PatternedTextWatcher("##/##")
        etExpiryDate.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                creditCardExpiryDateWatcher.afterTextChanged(s)
                setNextButtonState(s.toString(), EXPIRY_DATE_FIELD_SIZE, EXPIRY_DATE_FILLED)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                creditCardExpiryDateWatcher.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                creditCardExpiryDateWatcher.onTextChanged(s, start, before, count)
            }

        })

        etExpiryDate.onClick {
            etExpiryDate.setSelection(etExpiryDate.text.toString().length)
        }

        etExpiryDate.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                etExpiryDate.setSelection(etExpiryDate.text.toString().length)
            }
        }

        etSecurityCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The security code has no pattern, so exactly 3 typed characters sets its flag.
                setNextButtonState(s.toString(), CVV2_FIELD_SIZE, CVV2_FILLED)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        etCardNumber.onClick {
            etCardNumber.setSelection(etCardNumber.text.toString().length)
        }

        etCardNumber.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                etCardNumber.setSelection(etCardNumber.text.toString().length)
            }
        }
        // Starts disabled and is enabled only through setNextButtonState.
        bCreditCardNext.setEnabledWithAlpha(false)

        bCreditCardNext.onClick {
            var expiryMonth = 0
            var expiryYear = 0

            // For "12/25" this gives month 12 and year 2025. If parsing fails, the values stay 0,
            // and a month of 0 fails the expiry check below.
            try {
                expiryMonth = etExpiryDate.text.toString().substringBefore("/").toInt()
                expiryYear = etExpiryDate.text.toString().substringAfter("/").toInt() + 2000
            } catch (e: Exception) {
                e.printStackTrace()
            }
            card = Card.Builder(etCardNumber.text.toString(), expiryMonth, expiryYear, etSecurityCode.text.toString()).build()

            // Validate the card data before continuing to the summary
            if (!card.validateNumber()) {
                // The checks run in order: number, expiry, CVC, then the whole card. Only the
                // first failure produces a toast, and the click stops there.
                Toast.makeText(applicationContext, getString(R.string.payment_card_number_invalid), Toast.LENGTH_SHORT).show()
                return@onClick
            } else if (!card.validateExpiryDate()) {
                Toast.makeText(applicationContext, getString(R.string.payment_payment_expiry_date_invalid), Toast.LENGTH_SHORT).show()
                return@onClick
            } else if (!card.validateCVC()) {
                Toast.makeText(applicationContext, getString(R.string.payment_cvv_invalid), Toast.LENGTH_SHORT).show()
                return@onClick
            } else if (!card.validateCard()) {
                Toast.makeText(applicationContext, getString(R.string.payment_card_data_invalid), Toast.LENGTH_SHORT).show()
                return@onClick
            } else {
                // The back arrow is disabled while the success animation plays, so the screen
                // can't be left during the one-second delay.
                bCreditCardNext.startAnimation()
                ivCreditCardBack.isEnabled = false
                bCreditCardNext.doneLoadingAnimation(resources.getColor(R.color.colorLightAccent), BitmapFactory.decodeResource(resources, R.drawable.ic_done_white_48dp))

                Handler().postDelayed( {
                    // The !! operators require event, paymentMethodType and last4 to be non-null
                    // at this point. Otherwise the posted runnable throws.
                    startActivityForResult<PaymentSummaryActivity>(55,
                            "credit_card_last_digits" to card.last4!!,
                            "event" to event!!,
                            "payment_method_type" to paymentMethodType!!,
                            "credit_card_number" to card.number,
                            "credit_card_exp_month" to card.expMonth,
                            "credit_card_exp_year" to card.expYear,
                            "credit_card_cvc" to card.cvc)

                    // Resets the button and back arrow after the summary is launched, so they are
                    // usable again when the user comes back here.
                    bCreditCardNext.revertAnimation()
                    ivCreditCardBack.isEnabled = true
                }, 1000)
            }
        }
    }

    // Tracks completed fields as bit flags; the next button is enabled only when all three are complete
    private fun setNextButtonState(fieldContent: String, fieldLength: Int, fieldID: Int) {
        // Example: with the card and expiry complete, the mask is 272. A 2-character security code
        // sets nothing, so the button stays off; a third character makes the mask 273 and enables
        // it.
        if (fieldContent.length == fieldLength) {
            filledFields = filledFields or fieldID
        } else {
            // XOR clears the bit only because it is known to be set. For example, 273 xor 1 gives
            // 272, which disables the button.
            if ((filledFields and fieldID) == fieldID) {
                filledFields = filledFields xor fieldID
            }
        }

        // Kotlin's infix and binds tighter than ==, so each term reads as (filledFields and FLAG)
        // == FLAG. The outer and calls then combine the three Booleans.
        bCreditCardNext.setEnabledWithAlpha((filledFields and CREDIT_CARD_FILLED == CREDIT_CARD_FILLED)
                and (filledFields and EXPIRY_DATE_FILLED == EXPIRY_DATE_FILLED) and (filledFields and CVV2_FILLED == CVV2_FILLED))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result from the summary other than 56 is passed to this screen's caller and closes
        // this screen. A 56 leaves the card form open.
        if (requestCode == 55 && resultCode != 56) {
            setResult(resultCode)
            finish()
        }
    }
}
