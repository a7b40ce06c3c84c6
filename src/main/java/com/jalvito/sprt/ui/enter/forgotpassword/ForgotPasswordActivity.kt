/*
 * Lets the user request a password recovery email. The recover button is enabled only while the
 * email field is non-empty, and this is re-checked after every edit. A click builds a
 * RecoverPasswordRequest, logs a start event and hands the request to ForgotPasswordViewModel.
 * That view model's LiveData then drives the progress indicator, a success toast that closes the
 * screen, or an error dialog that separates connectivity failures from email problems.
 */
package com.jalvito.sprt.ui.enter.forgotpassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.api.request.RecoverPasswordRequest
import com.jalvito.sprt.service.common.NoConnectivityException
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.setEnabledWithAlpha
import kotlinx.android.synthetic.main.activity_enter_forgot_password.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class ForgotPasswordActivity : BaseActivity() {

    private lateinit var viewModel: ForgotPasswordViewModel

    override
    fun layoutId() = R.layout.activity_enter_forgot_password

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ForgotPasswordViewModel::class.java)

        val textWatcher = object : TextWatcher {

            override
            fun afterTextChanged(s: Editable?) {
                // Runs after each edit, so clearing the field disables the button at once and
                // typing one character enables it.
                btnRecover.setEnabledWithAlpha(validate())
            }

            override
            fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override
            fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        }

        // If the layout has no edit text, no watcher is attached and the button keeps its initial
        // state.
        tilRegisterEmail.editText?.addTextChangedListener(textWatcher)

        btnClose.onClick {
            onBackPressed()
        }

        // Sets the starting state before any typing; with an empty field the button begins
        // disabled.
        btnRecover.setEnabledWithAlpha(validate())

        btnRecover.setOnClickListener {
            val request = RecoverPasswordRequest()
            // The text is read at click time; with no edit text the request's email stays null.
            request.email = tilRegisterEmail.editText?.text?.toString()
            Events.recoverPassword("start")
            viewModel.recoverPassword(request)
        }

        registerViewModelObserver()

    }

    @Suppress("UNUSED_EXPRESSION")
    private fun registerViewModelObserver() {
        viewModel.forgotPasswordLiveData.observe(this, Observer {
            when(it) {
                is Resource.EmptySuccess -> {
                    Events.recoverPassword("complete")
                    hideGlobalProgress()

                    Toast.makeText(this, R.string.global_forgot_password_success, Toast.LENGTH_SHORT).show()
                    onBackPressed()
                    finish()
                }
                is Resource.Error -> {
                    hideGlobalProgress()
                    // Only NoConnectivityException counts as a connection problem. Every other
                    // error, including server failures, is labelled invalid email and shown with
                    // the already-used email message.
                    val noConnectionError = (it.throwable is NoConnectivityException)
                    val label = if (noConnectionError) "No network" else "Invalid email"
                    Events.recoverPassword("error", label)

                    val res = if (noConnectionError) R.string.global_connection_error else R.string.global_field_email_invalid_used

                    MaterialDialog.Builder(this)
                            .title(R.string.global_error_occured)
                            .content(res)
                            .show()
                }
                is Resource.Loading -> {
                    showGlobalProgress()
                }
                else -> {}
            }
        })
    }

    fun validate(): Boolean {

        // A missing edit text or text counts as length 0, so validation fails; "a" gives 1 and
        // passes.
        val emailLength = tilRegisterEmail.editText?.text?.length ?: 0

        return emailLength > 0

    }

}
