/*
 * Serves as the launch screen: it records the app open, sends activation links straight to
 * sign-in, and saves deep-link data from Branch and GetSocial into Prefs for later screens. Branch
 * session parameters are read in onStart, and GetSocial referral data is read once that SDK
 * reports it is initialized. A callback posted in onStart waits one second, then opens the entry
 * flow or the main screen depending on whether a token is stored, and finishes. onStop cancels
 * that pending step.
 */
package com.jalvito.sprt.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log

import androidx.lifecycle.ViewModelProviders

import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.analytics.UserProperties
import com.jalvito.sprt.service.common.DeeplinkEventNotifier
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.enter.signin.SignInActivity
import com.jalvito.sprt.ui.enter.start.EnterStartActivity
import com.jalvito.sprt.ui.main.MainActivity
import com.pixplicity.easyprefs.library.Prefs

import im.getsocial.sdk.GetSocial
import im.getsocial.sdk.GetSocialException
import im.getsocial.sdk.invites.FetchReferralDataCallback
import im.getsocial.sdk.invites.ReferralData

import io.branch.referral.Branch

import org.jetbrains.anko.startActivity

class SplashActivity : BaseActivity() {

    companion object {
        const val DEEP_LINK_INVITER_ID = "inviterId"
        const val DEEP_LINK_REDIRECT_EVENT_ID = "eventId"
        const val ACTIVATION_LINK_CODE_DELIMITER = "="
        const val ACTIVATION_LINK_CODE_PARAM = "code"
    }

    override fun layoutId() = R.layout.activity_splash

    private lateinit var viewModel: SplashViewModel
    /**
     * The handler is created on the main thread, so the delayed navigation also runs there.
     */
    private val delayedStartHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UserProperties.setOpenedApp(true)
        viewModel =
            ViewModelProviders.of(this, viewModelFactory).get(SplashViewModel::class.java)
        checkActivationLink()
        initGetSocial()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start; the listener stores a non-empty eventId under BRANCH_EVENT_ID
        // and does nothing on an error or missing parameters.
        Branch.getInstance().initSession(
            Branch.BranchReferralInitListener { referringParams, error ->
                if (error == null && referringParams != null) {
                    if (referringParams.has("eventId")) {
                        val eventId = referringParams.getString("eventId")
                        if (!eventId.isNullOrEmpty()) {
                            Prefs.putString(
                                PrefKeys.BRANCH_EVENT_ID,
                                eventId
                            )
                        }
                    }
                }
            },
            intent.data,
            this@SplashActivity
        )
        // If the user leaves within the second, onStop removes this callback, and the next onStart
        // posts it again.
        delayedStartHandler.postDelayed({ checkPrefs(); finish() }, 1000)
    }

    override fun onNewIntent(intent: Intent?) {
        // setIntent has to come first because checkActivationLink reads the activity's intent, not
        // this parameter.
        setIntent(intent)
        checkActivationLink()
    }

    override fun onStop() {
        delayedStartHandler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    private fun initGetSocial() {
        GetSocial.init("YOUR_GETSOCIAL_APP_ID")

        // Referral data is requested only inside this callback, after the SDK is ready.
        GetSocial.whenInitialized {
            GetSocial.getReferralData(object : FetchReferralDataCallback {
                override fun onSuccess(referralData: ReferralData?) = handleReferralData(referralData)
                override fun onFailure(exception: GetSocialException) {
                    Log.e("GetSocial", "Failed to retrieve referral data, error: ${exception.message}")
                }
            })
        }
    }

    private fun handleReferralData(referralData: ReferralData?) {
        if (referralData != null) {
            Log.d("GetSocial", "App started with referral data: $referralData")
            // Each link parameter is cast to String, so a value of another type throws here
            // instead of being stored.
            referralData.linkParams[DEEP_LINK_INVITER_ID]?.let {
                Prefs.putString(
                    PrefKeys.USER_INVITER_ID,
                    it as String
                )
            }
            referralData.linkParams[DEEP_LINK_REDIRECT_EVENT_ID]?.let {
                Prefs.putString(
                    PrefKeys.REDIRECT_EVENT_ID,
                    it as String
                )
                // Only the redirect event id is also announced through DeeplinkEventNotifier; the
                // inviter id is just stored.
                DeeplinkEventNotifier.publish("type-deeplink-event")
            }
            // Clearing the data after handling it keeps the same referral from being processed
            // again.
            GetSocial.clearReferralData()
        } else {
            Log.d("GetSocial", "No referral data found")
        }
    }

    // Opens sign-in when the launch link carries an activation code query ("code=...")
    private fun checkActivationLink() {
        intent.data?.let {
            it.query?.let { query ->
                query.split(ACTIVATION_LINK_CODE_DELIMITER).let {
                    // For example, the query "code=abc" splits into ["code", "abc"] and opens
                    // SignInActivity with abc. A bare "code" has only one part and is ignored.
                    if (it[0] == ACTIVATION_LINK_CODE_PARAM && it.size > 1) {
                        startActivity<SignInActivity>("extra-code" to it[1])
                        finish()
                    }
                }
            }
        }
    }

    private fun checkPrefs() {
        // A missing token reads back as the empty default, so a token that was never set and a
        // blank one both lead to EnterStartActivity.
        if (Prefs.getString(PrefKeys.TOKEN, "").isNullOrBlank()) {
            startActivity<EnterStartActivity>()
            finish()
        } else {
            startActivity<MainActivity>()
            finish()
        }
    }

}
