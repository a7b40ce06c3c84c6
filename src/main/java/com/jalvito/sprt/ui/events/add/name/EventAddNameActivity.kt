/*
 * Collects an event name as the first step of adding an event, then passes the name and a start
 * timestamp to the next add screen and waits for its result. processTime is kept in the
 * saved-state bundle, so recreation keeps the same start time. onDestroy reports a cancellation
 * with the elapsed seconds unless a result from the next screen has cleared canceledInNameScreen.
 * When started with a profile extra while the profile-completed preference is not set, it first
 * opens an onboarding screen, and it closes itself if that screen returns an exit marker.
 */
package com.jalvito.sprt.ui.events.add.name

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.jalvito.sprt.App
import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.events.add.EventAddActivity
import com.jalvito.sprt.ui.events.eventdetails.onboarding.container.OnboardingEventDetailsActivity
import com.pixplicity.easyprefs.library.Prefs
import kotlinx.android.synthetic.main.activity_event_add_name.*
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivityForResult

class EventAddNameActivity : BaseActivity() {

    companion object {
        const val REQUEST_ADD_EVENT = 1843
        const val REQUEST_EXIT = 1882

        const val EXTRA_EVENT_NAME = "extra-event-name"
        const val EXTRA_PROCESS_TIME = "extra-process-time"
        const val EXTRA_PROFILE = "extra-profile"
    }

    /**
     * Stays true until the add screen returns RESULT_OK or RESULT_CANCELED, so onDestroy reports
     * abandonment only when the user leaves from this screen.
     */
    private var canceledInNameScreen = true
    /**
     * Start of the add flow in epoch milliseconds, forwarded to the next screen and used to
     * measure how long the user spent before cancelling.
     */
    private var processTime = System.currentTimeMillis()

    override fun layoutId() = R.layout.activity_event_add_name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the original start time after recreation; the fresh currentTimeMillis value is
        // used only when nothing was saved.
        savedInstanceState?.let { processTime = it.getLong(EXTRA_PROCESS_TIME, processTime) }

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        toolbar.setNavigationIcon(R.drawable.ic_x)

        tilEventName.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(stringText: Editable?) {
                // Uses the trimmed length, so whitespace-only input such as "   " keeps the next
                // button hidden.
                btnNextStep.visibility = if ((stringText?.trim()?.length ?: 0) > 0) View.VISIBLE else View.GONE
                tilEventName.editText?.apply {
                    if (!stringText.isNullOrBlank()) {
                        setHintTextColor(ContextCompat.getColor(App.context, R.color.colorAccent))
                    } else {
                        setHintTextColor(ContextCompat.getColor(App.context, R.color.colorTextGray))
                    }
                }
            }

            override fun beforeTextChanged(stringText: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(stringText: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // Sets the starting visibility because the watcher fires only on later edits; this check
        // uses the untrimmed length, so restored whitespace-only text would show the button.
        btnNextStep.visibility = if (tilEventName.editText?.text?.length ?: 0 > 0) View.VISIBLE else View.GONE
        tilEventName.editText?.requestFocus()

        btnNextStep.onClick {
            hideKeyboard()
            startActivityForResult<EventAddActivity>(
                REQUEST_ADD_EVENT,
                EXTRA_EVENT_NAME to tilEventName.editText?.text?.toString(),
                EXTRA_PROCESS_TIME to processTime
            )
        }

        val profile = intent.getSerializableExtra(EXTRA_PROFILE)
        // The preference defaults to false, so a missing flag also starts onboarding whenever a
        // profile extra was passed.
        if (profile != null && !Prefs.getBoolean(PrefKeys.PROFILE_DATA_COMPLETED, false)) {
            AnkoInternals.internalStartActivityForResult(
                this,
                OnboardingEventDetailsActivity::class.java,
                REQUEST_EXIT,
                arrayOf(
                    "extra_profile" to profile,
                    "extra_source_screen" to EventAddNameActivity::class.java.simpleName,
                    "extra_onboarding_type" to OnboardingEventDetailsActivity.OnboardingType.FILL_DATA
                )
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(EXTRA_PROCESS_TIME, processTime)
    }

    override fun onDestroy() {
        // isChangingConfigurations skips destroys caused by rotation; for example, 90500 ms
        // elapsed is reported as 90 seconds through integer division.
        if (canceledInNameScreen && !isChangingConfigurations) {
            val time = (System.currentTimeMillis() - processTime) / 1000
            Events.cancelAnEventDuringCreate("name", time.toInt())
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Both RESULT_OK and RESULT_CANCELED from the add screen close this screen, and only
            // RESULT_OK forwards the returned data to this screen's caller; other codes leave it
            // open with the flag still true.
            REQUEST_ADD_EVENT -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        canceledInNameScreen = false
                        setResult(resultCode, data)
                        finish()
                    }

                    Activity.RESULT_CANCELED -> {
                        canceledInNameScreen = false
                        finish()
                    }
                }
            }
        }

        // Onboarding can ask this screen to close by returning RESULT_OK with the exit-source
        // extra; any other onboarding result leaves the name screen in place.
        if (requestCode == REQUEST_EXIT && resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("extra_exit_source_screen")) finish()
        }
    }
}
