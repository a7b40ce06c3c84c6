/*
 * Collects a thumbs-up or thumbs-down rating plus free text and submits it through
 * FeedbackViewModel, then reacts to the result that comes back on feedbackLiveData. The rating
 * lives in isPositive, which stays null until one of the two icons is tapped, and sendFeedback
 * refuses to submit with a toast while it is null. The submit button is enabled only while the
 * text is non-blank. Loading shows the global progress, an error opens a dialog whose retry calls
 * sendFeedback again, and success shows a toast and leaves the screen.
 */
package com.jalvito.sprt.ui.profile.feedback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.Resource
import java.io.IOException
import kotlinx.android.synthetic.main.activity_feedback.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class FeedbackActivity : BaseActivity() {

    private lateinit var viewModel: FeedbackViewModel
    /**
     * Null means no rating has been picked yet, which is what lets the non-null assertion in
     * sendFeedback hold.
     */
    private var isPositive: Boolean? = null

    override fun layoutId() = R.layout.activity_feedback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this activity, so the same view model and its live data survive configuration
        // changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(FeedbackViewModel::class.java)

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        til_feedback.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed first, so whitespace-only input such as "   " keeps the
                // button disabled.
                btn_submit.isEnabled = s?.trim()?.isNotEmpty() ?: false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Sets the starting state, because the watcher only runs after later edits.
        btn_submit.isEnabled = til_feedback.editText?.text?.isNotEmpty() ?: false

        btn_submit.onClick {
            sendFeedback()
        }

        iv_positive.onClick {
            isPositive = true

            // The picked icon grows to 1.5x over 200 ms and the other returns to 1x, so only one
            // looks selected at a time.
            iv_positive.animate().scaleX(1.5f).scaleY(1.5f).duration = 200

            iv_negative.animate().scaleX(1f).scaleY(1f).duration = 200
        }

        iv_negative.onClick {
            isPositive = false

            iv_negative.animate().scaleX(1.5f).scaleY(1.5f).duration = 200

            iv_positive.animate().scaleX(1f).scaleY(1f).duration = 200
        }

        registerFeedbackLiveData()
    }

    fun sendFeedback() {
        if (isPositive == null) {
            Toast.makeText(this, getString(R.string.feedback_error_no_value), Toast.LENGTH_SHORT)
                .show()
        } else {
            hideKeyboard()

            // isPositive was checked just above; the text is passed as typed, without trimming.
            viewModel.sendFeedback(isPositive!!, til_feedback.editText?.text.toString())
        }
    }

    private fun registerFeedbackLiveData() {
        // The observer is bound to this activity's lifecycle, so results arrive only while it is
        // active and stop when it is destroyed.
        viewModel.feedbackLiveData.observe(this, Observer {
            if (it is Resource.Loading) {
                showGlobalProgress()
            } else if (it is Resource.Error) {
                hideGlobalProgress()

                // An IOException is shown as a connection problem, and any other throwable as a
                // server problem; both dialogs offer the same retry.
                if (it.throwable is IOException) {
                    MaterialDialog.Builder(this@FeedbackActivity)
                        .title(R.string.global_error_occured)
                        .content(R.string.global_connection_error)
                        .positiveText(R.string.global_retry)
                        .negativeText(R.string.global_close)
                        .positiveColor(ContextCompat.getColor(this@FeedbackActivity, R.color.colorAccent))
                        .negativeColor(ContextCompat.getColor(this@FeedbackActivity, R.color.colorAccent))
                        .onPositive { dialog, _ ->
                            dialog.dismiss()
                            // The retry re-reads the current rating and text instead of reusing
                            // the values from the failed attempt.
                            sendFeedback()
                        }
                        .onNegative { dialog, _ ->
                            dialog.dismiss()
                        }
                        .build().show()
                } else {
                    MaterialDialog.Builder(this@FeedbackActivity)
                        .title(R.string.global_error_occured)
                        .content(R.string.global_server_error)
                        .positiveText(R.string.global_retry)
                        .negativeText(R.string.global_close)
                        .positiveColor(ContextCompat.getColor(this@FeedbackActivity, R.color.colorAccent))
                        .negativeColor(ContextCompat.getColor(this@FeedbackActivity, R.color.colorAccent))
                        .onPositive { dialog, _ ->
                            dialog.dismiss()
                            sendFeedback()
                        }
                        .onNegative { dialog, _ ->
                            dialog.dismiss()
                        }
                        .build().show()
                }
            } else if (it is Resource.EmptySuccess) {
                hideGlobalProgress()
                hideKeyboard()

                Toast.makeText(
                    this,
                    getString(R.string.feedback_send_success), Toast.LENGTH_SHORT
                ).show()

                // Leaves the screen once the feedback has been accepted.
                onBackPressed()
            }
        })
    }
}
