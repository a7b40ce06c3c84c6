/*
 * Runs the sign-in screen for email and password, Google and Facebook login, and account
 * activation from a code passed in the launching intent. onCreate wires the fields and buttons,
 * starts activation when a code is present, and then subscribes to two view-model streams. Email
 * results arrive on loginLiveData, and its success payload string chooses between login,
 * activation and resent-link handling. Social login starts in the base class, which calls
 * authWithCredentials, and its result comes back on externalAuthLiveData. Each stream shows the
 * global progress indicator on Loading and hides it on Success or Error.
 */
package com.jalvito.sprt.ui.enter.signin

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.api.request.ExternalCredentialRequest
import com.jalvito.sprt.ui.common.ServerErrorUtil
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.checkIsEmailAndNotEmptyAndNotify
import com.jalvito.sprt.ui.common.extension.checkIsPasswordAndNotify
import com.jalvito.sprt.ui.common.extension.setEnabledWithAlpha
import com.jalvito.sprt.ui.enter.authbase.BaseAuthActivity
import com.jalvito.sprt.ui.enter.forgotpassword.ForgotPasswordActivity
import com.jalvito.sprt.ui.enter.register.RegisterActivity
import com.jalvito.sprt.ui.main.MainActivity
import com.pixplicity.easyprefs.library.Prefs
import kotlinx.android.synthetic.main.activity_enter_signin.*
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import retrofit2.HttpException

class SignInActivity : BaseAuthActivity() {

    /**
     * Assigned at the start of onCreate, so every later method can rely on it being set.
     */
    private lateinit var viewModel: SignInViewModel

    override fun layoutId(): Int = R.layout.activity_enter_signin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider returns the same view-model instance for this activity across recreation,
        // so a running request is not lost.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SignInViewModel::class.java)

        tvHintNoAccount.text = getString(R.string.auth_login_do_not_have_account)
        tvHintNoAccountHere.text = getString(R.string.auth_login_sign_up_here)
        tvHintNoAccountHere.onClick {
            startActivity<RegisterActivity>()
        }

        etSignInPassword.transformationMethod = PasswordTransformationMethod()
        // The button tracks only whether both fields are non-empty after each edit. Format checks
        // wait until login() runs.
        tilSignInPassword.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                btnSignIn.setEnabledWithAlpha(validate())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        tilSignInEmail.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                btnSignIn.setEnabledWithAlpha(validate())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Sets the starting state before any typing, so with both fields empty the button starts
        // disabled.
        btnSignIn.setEnabledWithAlpha(validate())
        btnSignIn.onClick {
            login()
        }

        btnForgotPassword.onClick {
            Events.forgotPasswordPressed()
            startActivity<ForgotPasswordActivity>()
        }
        //social button
        bGoogle.onClick {
            loginViaGoogle()
        }
        bFacebook.onClick {
            loginViaFacebook()
        }

        // Runs before the observers are registered, so activation may start before anything is
        // subscribed to its result.
        checkActivationCode()

        registerLiveData()
    }

    private fun registerLiveData() {
        viewModel.loginLiveData.observe(this, object : Observer<Resource<String>> {
            override fun onChanged(resource: Resource<String>) {
                if (resource is Resource.Success) {
                    hideGlobalProgress()
                    // The success payload tells which operation finished
                    when (resource.data) {
                        "LOGIN" -> {
                            Events.signIn("email", "complete")
                            // CLEAR_TASK together with NEW_TASK empties the back stack, so Back
                            // from the main screen cannot return to sign-in.
                            startActivity(intentFor<MainActivity>().apply {
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            })
                            finish()
                            // finish() only schedules the activity's end, so this preference write
                            // still runs.
                            Prefs.putBoolean(PrefKeys.FLAG_TERMS_OF_USE_UPDATE, true)
                        }
                        "ACTIVATE_ACCOUNT" -> {
                            // On success the dialog only opens the main screen when OK is pressed.
                            // This activity is not finished, but the clear-task flags remove it
                            // from the stack.
                            MaterialDialog.Builder(this@SignInActivity)
                                .title(R.string.successful_activation_title)
                                .content(R.string.successful_activation_message)
                                .positiveText(R.string.global_ok)
                                .onPositive { _, _ ->
                                    startActivity(intentFor<MainActivity>().apply {
                                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    })
                                }
                                .build()
                                .show()
                        }
                        "RESEND_ACTIVATION_LINK" -> {
                            Toast.makeText(
                                this@SignInActivity,
                                R.string.resend_message_success,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else if (resource is Resource.Error) {
                    hideGlobalProgress()
                    // Only HTTP failures carry a status code. Two known codes get the sign-in
                    // error dialog, and every other failure falls through to the retry dialog.
                    if (resource.throwable is HttpException) {
                        val error = resource.throwable
                        when (error.code()) {
                            SignInViewModel.INVALID_EMAIL_OR_PASSWORD -> {
                                Events.signIn(
                                    "email",
                                    "error",
                                    "Invalid email or password"
                                )
                                showSignInError()
                                // Returning here skips the generic connection dialog below, so the
                                // user sees only the sign-in error dialog.
                                return
                            }
                            SignInViewModel.INVALID_GRANT -> {
                                Events.signIn(
                                    "email",
                                    "error",
                                    "Invalid grant"
                                )
                                showSignInError()
                                return
                            }
                            else -> {
                                // Other codes are logged as the message followed by the code, for
                                // example "Not Found 404", and then reach the retry dialog.
                                Events.signIn(
                                    "email",
                                    "error",
                                    error.message() + " " + error.code()
                                )
                            }
                        }
                    } else {
                        // Any failure that is not an HTTP error is logged as a network failure.
                        Events.signIn("email", "error", "No network")
                    }
                    MaterialDialog.Builder(this@SignInActivity)
                        .title(R.string.global_error_occured)
                        .content(R.string.global_connection_error)
                        .positiveText(R.string.global_retry)
                        .negativeText(R.string.global_close)
                        .onPositive { dialog, _ ->
                            dialog.dismiss()
                            // Retry calls login() again, which re-reads and re-validates whatever
                            // the fields hold now.
                            login()
                        }
                        .onNegative { dialog, _ ->
                            dialog.dismiss()
                        }
                        .build()
                        .show()
                } else if (resource is Resource.Loading) {
                    showGlobalProgress()
                }
            }
        })

        // Social login succeeds with EmptySuccess, which has no payload, so there is no when on
        // the data here.
        viewModel.externalAuthLiveData.observe(this, object : Observer<Resource<String>> {
            override fun onChanged(resource: Resource<String>) {
                if (resource is Resource.EmptySuccess) {
                    Events.signIn(provider, "complete")
                    hideGlobalProgress()
                    startActivity(intentFor<MainActivity>().apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                    finish()
                    Prefs.putBoolean(PrefKeys.FLAG_TERMS_OF_USE_UPDATE, true)
                } else if (resource is Resource.Error) {
                    hideGlobalProgress()
                    // The branch depends on the Boolean from showServerError. When it is true, the
                    // toast shows the throwable's message, and a null message is shown as the text
                    // "null".
                    if (!ServerErrorUtil.showServerError(
                            this@SignInActivity,
                            resource.throwable
                        )
                    ) {
                        Events.signIn(provider, "error", "No network")
                        Toast.makeText(
                            this@SignInActivity,
                            R.string.global_field_authentication_failed,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Events.signIn(provider, "error", resource.throwable.message)
                        Toast.makeText(
                            this@SignInActivity,
                            resource.throwable.message.toString(),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else if (resource is Resource.Loading) {
                    showGlobalProgress()
                }
            }
        })
    }

    private fun checkActivationCode() {
        // Activation runs only when the intent carries EXTRA_CODE. Without it the screen acts as a
        // plain sign-in form.
        if (intent.hasExtra(EXTRA_CODE)) {
            val code = intent.getStringExtra(EXTRA_CODE)
            viewModel.activateAccount(code)
        }
    }

    /**
     * Opens a dialog with three ways on after a rejected login: OK dismisses it, Forgot password
     * opens recovery, and the neutral button asks for a new activation link.
     */
    fun showSignInError() {
        MaterialDialog.Builder(this)
            .content(R.string.global_login_error)
            .positiveText(R.string.global_ok)
            .negativeText(R.string.global_forgot_password)
            .neutralText(R.string.resend_activation_button)
            .onPositive { dialog, _ ->
                dialog.dismiss()
            }
            .onNegative { dialog, _ ->
                dialog.dismiss()
                Events.forgotPasswordPressed()
                startActivity<ForgotPasswordActivity>()
            }
            .onNeutral { dialog, _ ->
                dialog.dismiss()
                // The link is requested for whatever the email field holds at this moment, which
                // may differ from the address that failed.
                viewModel.resendActivationLink(tilSignInEmail.editText?.text.toString())
            }
            .build()
            .show()
    }

    /**
     * Validates the inputs and, if both pass, sends the credentials to the view model. The result
     * comes back through the loginLiveData observer.
     */
    fun login() {
        Events.signIn("email", "start")
        // Both checks run before they are combined, so each invalid field shows its own error
        // instead of stopping at the first one.
        val validEmail = tilSignInEmail.checkIsEmailAndNotEmptyAndNotify()
        val validPassword = tilSignInPassword.checkIsPasswordAndNotify()

        if (validEmail && validPassword) {
            viewModel.login(
                tilSignInEmail.editText?.text.toString(),
                tilSignInPassword.editText?.text.toString()
            )
        } else {
            // Only one reason is logged, and the email error takes priority. If both fields are
            // invalid, only the email error is recorded.
            if (!validEmail)
                Events.signIn("email", "error", "Input email format not valid")
            else if (!validPassword)
                Events.signIn("email", "error", "Input password format not valid")
        }
    }

    fun validate(): Boolean {
        // Elvis binds tighter than >, so this reads as (length ?: 0) > 0, and a missing editText
        // counts as empty. For example, "a@b" with an empty password gives false.
        if (tilSignInEmail.editText?.text?.length ?: 0 > 0 && tilSignInPassword.editText?.text?.length ?: 0 > 0)
            return true
        return false
    }

    /**
     * Called from the base class once a provider returns a token. token!! throws if the token is
     * null, and the inviter id is null when none is stored.
     */
    override fun authWithCredentials(provider: String, token: String?) {
        viewModel.doExternalAuth(
            ExternalCredentialRequest(
                provider, token!!,
                Prefs.getString(PrefKeys.USER_INVITER_ID, null)
            )
        )
    }

    companion object {
        /**
         * The intent extra key a launcher uses to pass an activation code, which
         * checkActivationCode reads.
         */
        const val EXTRA_CODE = "extra-code"
    }
}
