package com.jalvito.sprt.ui.events.eventdetails.payment.sourcepayment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.events.eventdetails.payment.summary.PaymentSummaryActivity
import com.jalvito.sprt.ui.events.eventdetails.payment.summary.PaymentSummaryActivity.Companion.PaymentType
import com.jalvito.sprt.ui.model.SofortSourceStatus
import kotlinx.android.synthetic.main.activity_source_payment.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivityForResult

/**
 * The Sofort step before the summary: the server creates a source for the event, the user authorises
 * it at the bank's page, and only a source the server then calls chargeable goes on to the summary
 * (request 55), whose result is handed back.
 */
class SourcePaymentActivity : BaseActivity() {

    private lateinit var viewModel: SourcePaymentActivityViewModel
    private lateinit var event: Event
    private var sourceId: String? = null

    override fun layoutId() = R.layout.activity_source_payment

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SourcePaymentActivityViewModel::class.java)

        event = intent.getParcelableExtra("event")!!

        ivSourcePaymentBack.onClick { onBackPressed() }
        wvSourcePayment.settings.javaScriptEnabled = true

        registerSourceObserver()
        registerSourceStatusObserver()

        event.id?.let { viewModel.createSource(it) }
    }

    private fun registerSourceObserver() {
        viewModel.sourceData.observe(this, Observer {
            when (it) {
                is Resource.Loading -> showGlobalProgress()
                is Resource.Success -> {
                    hideGlobalProgress()
                    sourceId = it.data.id
                    val redirectUrl = it.data.redirect?.url
                    val returnUrl = it.data.redirect?.returnUrl
                    if (sourceId == null || redirectUrl == null || returnUrl == null) {
                        failed(null)
                        return@Observer
                    }
                    // The bank sends the user to the return URL when done; its state is then asked.
                    wvSourcePayment.webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                            if (url.startsWith(returnUrl)) {
                                viewModel.getSourceStatus(sourceId!!)
                                return true
                            }
                            return false
                        }
                    }
                    wvSourcePayment.loadUrl(redirectUrl)
                }
                is Resource.Error -> {
                    hideGlobalProgress()
                    failed(null)
                }
                else -> Unit
            }
        })
    }

    private fun registerSourceStatusObserver() {
        viewModel.sourceStatusData.observe(this, Observer {
            when (it) {
                is Resource.Loading -> showGlobalProgress()
                is Resource.Success -> {
                    hideGlobalProgress()
                    if (it.data.status == SofortSourceStatus.CHARGEABLE) {
                        startActivityForResult<PaymentSummaryActivity>(55,
                            "event" to event,
                            "payment_method_type" to PaymentType.SOFORT,
                            "source_id" to sourceId!!)
                    } else {
                        failed(it.data.message)
                    }
                }
                is Resource.Error -> {
                    hideGlobalProgress()
                    failed(null)
                }
                else -> Unit
            }
        })
    }

    private fun failed(message: String?) {
        Toast.makeText(this, message ?: getString(R.string.payment_failed), Toast.LENGTH_LONG).show()
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 55) {
            setResult(resultCode)
            finish()
        }
    }
}
