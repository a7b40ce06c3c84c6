/*
 * Shows the activation screen for an email address passed in the launching intent, and lets the
 * user either jump to sign-in in a fresh task or ask the server to resend the activation link.
 * Resending goes through RegisterActivationViewModel, whose LiveData the activity observes to
 * toggle the global progress indicator, toast the result and log analytics events for failures.
 * HTTP 400 and 404 responses map to specific email error toasts. Other HTTP errors are logged with
 * message and code, and non-HTTP failures are logged as no network. Backing out reports RESULT_OK
 * to the caller.
 */
package com.jalvito.sprt.ui.enter.emailactivation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jalvito.sprt.R
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.enter.signin.SignInActivity
import kotlinx.android.synthetic.main.activity_enter_register_activation.*
import retrofit2.HttpException

class RegisterActivationActivity : BaseActivity() {

    private lateinit var activationViewModel: RegisterActivationViewModel
    /**
     * Set once in onCreate from EMAIL_EXTRA and reused by resendLink, so the resend targets the
     * same address shown in the subtitle.
     */
    private lateinit var email: String

    override
    fun layoutId() = R.layout.activity_enter_register_activation

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Obtained through the injected factory and scoped to this activity, so the view model and
        // its LiveData state outlive configuration changes.
        activationViewModel = ViewModelProviders.of(this, viewModelFactory).get(RegisterActivationViewModel::class.java)
        email = intent.getStringExtra(EMAIL_EXTRA)
        txtEmailActivation.text= getString(R.string.enter_start_register_activation_subtitle, email)

        btnGoToSignIn.setOnClickListener {
            openSignIn()
        }

        btnResendLink.setOnClickListener {
            resendLink()
        }

        // With the activity as lifecycle owner, updates arrive only while it is at least started,
        // and observation ends when it is destroyed.
        activationViewModel.registerLiveData.observe(this, Observer { it ->
            when (it) {
                is Resource.Success -> {
                    hideGlobalProgress()
                    // Only the resend success value is acted on: the user gets a toast and the
                    // screen closes itself.
                    when (it.data) {
                        RegisterActivationViewModel.SUCCESS_RESEND_ACTIVATION_LINK -> {
                            Toast.makeText(this, R.string.resend_message_success, Toast.LENGTH_SHORT).show()
                            finish()
                        }
                    }
                }
                is Resource.Error -> {
                    hideGlobalProgress()
                    val error = it.throwable
                    when (error) {
                        is HttpException -> {
                            // A 400 status shows the invalid-email toast, and return@Observer
                            // skips the generic analytics event further down.
                            if (error.code() == RegisterActivationViewModel.INVALID_EMAIL_OR_PASSWORD) {
                                Events.register(status = "error", error = "Invalid email or password")
                                Toast.makeText(this, R.string.global_field_email_invalid, Toast.LENGTH_SHORT).show()
                                return@Observer
                            }

                            if (error.code() == RegisterActivationViewModel.ALREADY_USED_EMAIL) {
                                Events.register(status = "error", error = "Invalid grant")
                                Toast.makeText(this, R.string.global_field_email_invalid_used, Toast.LENGTH_SHORT).show()
                                return@Observer
                            }

                            // Any other HTTP status is logged as its message plus code, for
                            // example "Internal Server Error 500", and no toast is shown.
                            Events.register(status = "error", error = error.message() + " " + error.code())
                        }
                        else -> {
                            // Every non-HTTP throwable is reported under the same no-network
                            // label.
                            Events.register(status = "error", error = "No network")
                        }
                    }
                }
                is Resource.Loading -> {
                    showGlobalProgress()
                }
                else -> {}
            }
        })

    }

    private fun openSignIn() {

        val intent = Intent(this, SignInActivity::class.java)
        // CLEAR_TASK together with NEW_TASK makes sign-in the only activity in a new task, so
        // pressing back from sign-in does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent)

    }

    private fun resendLink() {
        activationViewModel.resendActivationLink(email)
    }

    override
    fun onBackPressed() {
        //setting back result for correct result
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    companion object {
        /**
         * Intent key under which the launcher must supply the email; onCreate reads it before
         * building the subtitle.
         */
        const val EMAIL_EXTRA = "email"
    }

}
