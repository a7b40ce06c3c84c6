/*
 * Gives each activity a shared setup: onCreate sets the subclass layout, starts analytics
 * tracking, creates one loading dialog and one status dialog, and subscribes to the injected
 * global error stream. A login-required error outside the entry and splash screens shows a toast
 * and runs logout, which clears the stored session and restarts at the splash screen in a fresh
 * task. A token-alive success recreates the activity. The dialogs are assigned in onCreate, so the
 * progress and animation methods must only be called after it.
 */
package com.jalvito.sprt.ui.common.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys.Companion.AOK_ONBOARDING
import com.jalvito.sprt.db.prefs.PrefKeys.Companion.AOK_SURVEY
import com.jalvito.sprt.db.prefs.PrefKeys.Companion.DEVICE_UUID
import com.jalvito.sprt.db.prefs.PrefKeys.Companion.FINISH_PROFILE_SHOW_COUNT
import com.jalvito.sprt.db.prefs.PrefKeys.Companion.NEED_LOCATION_UPDATE
import com.jalvito.sprt.db.prefs.PrefKeys.Companion.PROFILE_DATA_COMPLETED
import com.jalvito.sprt.db.prefs.PrefKeys.Companion.PROFILE_DATA_FULLY_COMPLETED
import com.jalvito.sprt.db.prefs.PrefKeys.Companion.SUCCESSFULLY_JOINED_EVENTS_COUNT
import com.jalvito.sprt.db.prefs.PrefKeys.Companion.TOKEN
import com.jalvito.sprt.db.prefs.PrefKeys.Companion.TOKEN_EXPIRES
import com.jalvito.sprt.db.prefs.PrefKeys.Companion.TOKEN_EXPIRES_IN
import com.jalvito.sprt.db.prefs.PrefKeys.Companion.TOKEN_ISSUED
import com.jalvito.sprt.db.prefs.PrefKeys.Companion.TOKEN_TYPE
import com.jalvito.sprt.db.prefs.PrefKeys.Companion.USER_FULL_NAME
import com.jalvito.sprt.db.prefs.PrefKeys.Companion.USER_GENDER
import com.jalvito.sprt.db.prefs.PrefKeys.Companion.USER_ID
import com.jalvito.sprt.db.prefs.PrefKeys.Companion.USER_NAME
import com.jalvito.sprt.service.analytics.Analytics
import com.jalvito.sprt.service.common.GlobalError
import com.jalvito.sprt.ui.common.LoadingDialog
import com.jalvito.sprt.ui.common.StatusAnimationDialog
import com.jalvito.sprt.ui.common.extension.applySchedulers
import com.jalvito.sprt.ui.enter.emailactivation.RegisterActivationActivity
import com.jalvito.sprt.ui.enter.forgotpassword.ForgotPasswordActivity
import com.jalvito.sprt.ui.enter.register.RegisterActivity
import com.jalvito.sprt.ui.enter.signin.SignInActivity
import com.jalvito.sprt.ui.enter.start.EnterStartActivity
import com.jalvito.sprt.ui.events.EventsFragment
import com.jalvito.sprt.ui.splash.SplashActivity
import com.pixplicity.easyprefs.library.Prefs.remove

import dagger.android.support.DaggerAppCompatActivity

import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import org.jetbrains.anko.clearTask
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask
import org.jetbrains.anko.toast

/**
 * Lint's unregistered-activity check is silenced because this class is abstract and is never
 * started itself.
 */
@SuppressLint("Registered")
abstract class BaseActivity : DaggerAppCompatActivity() {

    /**
     * Filled by Dagger during DaggerAppCompatActivity.onCreate, so it is usable only after
     * super.onCreate returns.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * As a PublishProcessor it does not replay, so this activity misses events sent before
     * onCreate subscribes or after onDestroy disposes.
     */
    @Inject
    lateinit var globalError: PublishProcessor<GlobalError>

    private lateinit var globalErrorDisposable: Disposable
    /**
     * Runs the delayed success animations; onDestroy removes its pending posts so no dialog is
     * shown on a destroyed activity.
     */
    private val handler = Handler()
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var statusDialog: StatusAnimationDialog

    /**
     * Passed to setContentView first thing in onCreate, so subclasses can find their views as soon
     * as super.onCreate returns.
     */
    abstract fun layoutId(): Int

    private inline fun <reified T : ViewModel> createViewModel(): T =
            ViewModelProviders.of(this, viewModelFactory)[T::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come first, because it performs the injection that fills viewModelFactory and
        // globalError.
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
        Analytics.startTracking(this)
        loadingDialog = LoadingDialog(this)
        statusDialog = StatusAnimationDialog(this)

        globalErrorDisposable = globalError.applySchedulers().subscribeBy(onNext = {
            if (it is GlobalError.LoginRequiredError) {
                // On entry, sign-in, registration and splash screens a login-required error does
                // nothing; every other live activity holds its own subscription and reacts
                // separately.
                if ((this !is EnterStartActivity) &&
                    (this !is SplashActivity) &&
                    (this !is RegisterActivity) &&
                    (this !is RegisterActivationActivity) &&
                    (this !is SignInActivity) &&
                    (this !is ForgotPasswordActivity)
                ) {
                    toast(R.string.global_field_authentication_failed)
                    logout()
                }
            } else if (it is GlobalError.TokenAliveSuccess) {
                // Recreating runs onDestroy and onCreate again, so this subscription is disposed
                // and replaced, not duplicated.
                recreate()
            }
        })
    }

    override fun onDestroy() {
        globalErrorDisposable.dispose()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    // Forward results to the location fragments of this activity, except the events screen
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only fragments held directly by this activity's fragment manager are checked, not child
        // fragments.
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments
            .filterNot { it is EventsFragment }
            .filterIsInstance<LocationFragment>()
            .forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    /**
     * Only the listed keys are removed from the preferences; other keys survive. The new-task and
     * clear-task flags discard every activity in the current task, so back navigation cannot reach
     * a logged-in screen.
     */
    fun logout() {
        remove(USER_ID)
        remove(USER_NAME)
        remove(USER_FULL_NAME)
        remove(USER_GENDER)
        remove(SUCCESSFULLY_JOINED_EVENTS_COUNT)
        remove(FINISH_PROFILE_SHOW_COUNT)
        remove(NEED_LOCATION_UPDATE)
        remove(PROFILE_DATA_FULLY_COMPLETED)
        remove(AOK_ONBOARDING)
        remove(AOK_SURVEY)
        remove(DEVICE_UUID)
        remove(TOKEN)
        remove(TOKEN_TYPE)
        remove(TOKEN_EXPIRES_IN)
        remove(TOKEN_ISSUED)
        remove(TOKEN_EXPIRES)
        remove(PROFILE_DATA_COMPLETED)
        finish()
        startActivity(
            intentFor<SplashActivity>()
                .newTask()
                .clearTask()
        )
    }

    /**
     * Waits for the status_animation_delay resource, then sets the success text on every show,
     * because one dialog instance serves all calls.
     */
    fun showSuccessAnimation() {
        // The handler is bound to the main looper, where the dialog is shown. The
        // isShowing check drops a request that arrives while a dialog is visible. An earlier
        // call's callback is replaced, so it does not run again.
        handler.postDelayed({
            if (!statusDialog.isShowing) {
                statusDialog.setMessage(getString(R.string.status_animation_success))
                statusDialog.addCallback {}
                statusDialog.show()
            }
        }, resources.getInteger(R.integer.status_animation_delay).toLong())
    }

    /**
     * If the dialog is still showing when the delay ends, this callback is never handed to the
     * dialog.
     */
    fun showSuccessAnimation(callback: () -> Unit) {
        handler.postDelayed({
            if (!statusDialog.isShowing) {
                statusDialog.setMessage(getString(R.string.status_animation_success))
                statusDialog.addCallback(callback)
                statusDialog.show()
            }
        }, resources.getInteger(R.integer.status_animation_delay).toLong())
    }

    /**
     * Show is skipped while the dialog is visible, so repeated calls do not stack, and the message
     * is reset so text from an earlier call does not remain.
     */
    fun showGlobalProgress() {
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
        loadingDialog.setMessage(null)
    }

    fun showGlobalProgress(message: String) {
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
        loadingDialog.setMessage(message)
    }

    /**
     * There is no call count, so one hide ends progress however many show calls came before.
     */
    fun hideGlobalProgress() {
        loadingDialog.dismiss()
    }

    fun hideKeyboard() {
        if (currentFocus != null) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager
                .hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    fun showKeyboard() {
        if (currentFocus != null) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT marks the request as not made directly by the user, so the system may
            // decline it.
            inputMethodManager.showSoftInput(currentFocus, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    // Toolbar with back navigation for the auth flow.
    fun setupAuthFlowToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The navigation icon calls onBackPressed, so it acts like the back button.
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

}
