/*
 * Runs the email sign-up screen and the Google or Facebook sign-up path. The register button turns
 * on only when all three fields hold text. A click checks the password and then the email, and
 * passes all three values to RegisterViewModel. Two LiveData streams from the view model drive the
 * rest: the registration result opens the activation screen or shows error feedback, and the
 * external-auth result opens MainActivity. The progress overlay shows on Loading and hides on
 * Success or Error, and this screen closes once activation reports RESULT_OK.
 */
package com.jalvito.sprt.ui.enter.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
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
import com.jalvito.sprt.ui.common.extension.toHtml
import com.jalvito.sprt.ui.enter.authbase.BaseAuthActivity
import com.jalvito.sprt.ui.enter.emailactivation.RegisterActivationActivity
import com.jalvito.sprt.ui.enter.signin.SignInActivity
import com.jalvito.sprt.ui.main.MainActivity
import com.pixplicity.easyprefs.library.Prefs
import kotlinx.android.synthetic.main.activity_enter_register_email.*
import org.jetbrains.anko.clearTask
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import retrofit2.HttpException

class RegisterActivity : BaseAuthActivity() {

    private lateinit var viewModel: RegisterViewModel

    override fun layoutId() = R.layout.activity_enter_register_email

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel is lateinit, so it must be set here before the observers are attached and
        // before any click can call register.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[RegisterViewModel::class.java]

        // The terms string is a format string filled with the two URLs and rendered as HTML; the
        // LinkMovementMethod set next makes those links respond to taps.
        tvTerms.text = getString(
                R.string.welcome_terms_and_policy,
                getString(R.string.terms_url),
                getString(R.string.policy_url)
        ).toHtml(false)
        tvTerms.movementMethod = LinkMovementMethod.getInstance()

        etRegisterPassword.transformationMethod = PasswordTransformationMethod()

        tvHintNoAccount.text = getString(R.string.auth_register_do_not_have_account)
        tvHintNoAccountHere.text = getString(R.string.auth_register_sign_up_here)
        // Starts SignInActivity without finishing this screen, so Back returns here.
        tvHintNoAccountHere.onClick {
            startActivity<SignInActivity>()
        }

        bGoogle.onClick { loginViaGoogle() }
        bFacebook.onClick { loginViaFacebook() }

        // One watcher is shared by the three fields, and only afterTextChanged acts: every edit to
        // any field re-runs validate and updates the button.
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                bRegister.setEnabledWithAlpha(validate())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }

        tilRegisterEmail.editText?.addTextChangedListener(watcher)
        tilRegisterName.editText?.addTextChangedListener(watcher)
        tilRegisterPassword.editText?.addTextChangedListener(watcher)
        // The watcher fires only on changes, so the starting state is set here; with all fields
        // empty at launch the button starts disabled.
        bRegister.setEnabledWithAlpha(validate())

        bRegister.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                register()
            }
        })

        registerLiveData()
    }

    private fun registerLiveData() {

        viewModel.registerLiveData.observe(this@RegisterActivity, object : Observer<Resource<String>> {
            override fun onChanged(resource: Resource<String>?) {
                if (resource is Resource.Success) {
                    hideGlobalProgress()
                    // Only the data value "REGISTER" leads anywhere; any other success value just
                    // hides the progress overlay.
                    when ((resource as Resource.Success).data) {
                        "REGISTER" -> {
                            Events.register(status = "complete")
                            // The typed name is saved to prefs and the email passed as the "email"
                            // extra; the request code lets onActivityResult close this screen once
                            // activation succeeds.
                            Prefs.putString(PrefKeys.USER_FULL_NAME, etRegisterName.text.toString())
                            startActivityForResult<RegisterActivationActivity>(REGISTER_FLOW_REQUEST_CODE, "email" to etRegisterEmail.text.toString())
                        }
                    }

                } else if (resource is Resource.Error) {
                    hideGlobalProgress()
                    val res = resource as Resource.Error

                    // Codes 400 and 404 show a toast and return early, skipping the retry dialog.
                    // Other HTTP codes and non-HTTP errors fall through to the dialog; for
                    // example, a 500 logs "<message> 500" and then shows it.
                    if (res.throwable is HttpException) {
                        when ((res.throwable as HttpException).code()) {
                            400 -> {
                                Events.register(status = "error", error = "Invalid email or password")
                                Toast.makeText(this@RegisterActivity, R.string.global_field_email_invalid, Toast.LENGTH_SHORT).show()
                                return
                            }
                            404 -> {
                                Events.register(status = "error", error = "Invalid grant")
                                Toast.makeText(this@RegisterActivity, R.string.global_field_email_invalid_used, Toast.LENGTH_SHORT).show()
                                return
                            }
                            else -> {
                                Events.register(status = "error", error = "${(res.throwable as HttpException).message()} ${(res.throwable as HttpException).code()}")
                            }
                        }
                    } else {
                        Events.register(status = "error", error = "No network")
                    }

                    MaterialDialog.Builder(this@RegisterActivity)
                            .title(R.string.global_error_occured)
                            .content(R.string.global_connection_error)
                            .positiveText(R.string.global_retry)
                            .negativeText(R.string.global_close)
                            .onPositive { dialog, _ ->
                                dialog.dismiss()
                                // Retry calls register again, which re-reads and re-validates the
                                // current field text rather than reusing the failed values.
                                register()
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

        // provider is not declared here and is read from BaseAuthActivity; this stream reacts to
        // doExternalAuth, which authWithCredentials triggers.
        viewModel.externalAuthLiveData.observe(this, object : Observer<Resource<String>> {
            override fun onChanged(resource: Resource<String>?) {
                when (resource) {
                    is Resource.EmptySuccess -> {
                        Events.register(provider, "complete")
                        hideGlobalProgress()
                        // newTask plus clearTask empties the back stack so MainActivity becomes
                        // the root; the prefs flag on the next lines is still written, because
                        // finish does not stop this method.
                        startActivity(intentFor<MainActivity>().newTask().clearTask())
                        finish()
                        Prefs.putBoolean(PrefKeys.FLAG_TERMS_OF_USE_UPDATE, true)
                    }
                    is Resource.Error -> {
                        hideGlobalProgress()
                        // When showServerError returns false, a generic failure toast is shown and
                        // "No network" is logged; otherwise the throwable's own message is logged
                        // and toasted.
                        if (!ServerErrorUtil.showServerError(this@RegisterActivity, resource.throwable)) {
                            Events.register(provider, "error", "No network")
                            Toast.makeText(this@RegisterActivity, R.string.global_field_authentication_failed, Toast.LENGTH_SHORT).show()
                        } else {
                            Events.register(provider, "error", resource.throwable.message)
                            Toast.makeText(this@RegisterActivity, resource.throwable.message.toString(), Toast.LENGTH_SHORT).show()
                        }
                    }
                    is Resource.Loading -> {
                        showGlobalProgress()
                    }
                    else -> {}
                }
            }
        })

    }

    /**
     * Each call, retries included, logs a "start" event. The email check runs only when the
     * password check returns true. A failed email check sends no request and logs no error event.
     */
    fun register() {
        Events.register(status = "start")
        val isPasswordValid = tilRegisterPassword.checkIsPasswordAndNotify()
        if (isPasswordValid) {
            if (tilRegisterEmail.checkIsEmailAndNotEmptyAndNotify(R.string.global_field_email_invalid_used)) {
                viewModel.register(etRegisterEmail.text.toString(), etRegisterPassword.text.toString(), etRegisterName.text.toString())
            }
        } else if (!isPasswordValid) {
            Events.register(status = "error", error = "Input password format not valid")
        }
    }

    fun validate(): Boolean {
        // The elvis operator binds tighter than the comparison, so each test reads as (length ?:
        // 0) > 0, and a missing editText counts as empty. One blank field makes the result false.
        if (tilRegisterEmail.editText?.text?.length ?: 0 > 0
                && tilRegisterName.editText?.text?.length ?: 0 > 0
                && tilRegisterPassword.editText?.text?.length ?: 0 > 0)
            return true
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and RESULT_OK must match; a cancelled activation leaves this
        // screen open.
        if (requestCode == REGISTER_FLOW_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun authWithCredentials(provider: String, token: String?) {
        // The request combines the provider, the token and any stored inviter id, which is null
        // when nothing is stored under that key.
        viewModel.doExternalAuth(ExternalCredentialRequest(provider, token!!, Prefs.getString(PrefKeys.USER_INVITER_ID, null)))
    }

    companion object {
        /**
         * The constant links the startActivityForResult call for the activation screen to the
         * check in onActivityResult.
         */
        private const val REGISTER_FLOW_REQUEST_CODE = 201
    }
}
