/*
 * Drives the sign-up and sign-in screens under Robolectric against a local backend that each test
 * starts before and stops after. A test launches a screen through AppDriver, types into its fields
 * and taps, then polls with AppDriver.runUntil until a screen starts or finishes or a dialog
 * appears; followStartedActivity then builds the screen that was started. Outcomes are read from
 * what the screens start, from the mails the backend records per address and from the session
 * stored in Prefs.
 */
package com.jalvito.sprt.ui.enter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import backend.Backend
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.AppDriver
import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.ui.enter.authbase.BaseAuthActivity
import com.jalvito.sprt.ui.enter.authbase.GoogleAuthAdapter
import com.jalvito.sprt.ui.enter.emailactivation.RegisterActivationActivity
import com.jalvito.sprt.ui.enter.forgotpassword.ForgotPasswordActivity
import com.jalvito.sprt.ui.enter.register.RegisterActivity
import com.jalvito.sprt.ui.enter.signin.SignInActivity
import com.jalvito.sprt.ui.main.MainActivity
import com.jalvito.sprt.ui.splash.SplashActivity
import com.pixplicity.easyprefs.library.Prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Register, activation by the mailed link, sign-in and forgotten password, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EnterFlowTest {
    /**
     * Set anew for every test by start; the mails it records per address are where activation and
     * reset codes come from.
     */
    private lateinit var backend: Backend
    /**
     * The Robolectric application; its shadow lists the activities the screens start.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend = AppDriver.startBackend()
    }

    @After
    fun stop() = backend.stop()

    private fun type(screen: Activity, id: Int, text: String) = screen.findViewById<EditText>(id).setText(text)

    /** The app's latest dialog (Google sign-in's client adds its own "Play services missing" dialog meanwhile). */
    private fun latestMaterialDialog() = ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>().lastOrNull()

    @Test
    fun registerThenActivationLinkSignsIntoMain() {
        val register = AppDriver.launch(RegisterActivity::class.java)
        type(register, R.id.etRegisterName, "Dora Lind")
        type(register, R.id.etRegisterEmail, "dora@example.com")
        type(register, R.id.etRegisterPassword, "secret44")
        register.findViewById<View>(R.id.bRegister).performClick()
        // runUntil returns whether its condition came true in time, so a register request that
        // never starts the next screen fails here rather than later.
        assertTrue(AppDriver.runUntil { shadowOf(app).peekNextStartedActivity() != null })
        val activation = AppDriver.followStartedActivity() as RegisterActivationActivity
        assertTrue(AppDriver.visibleTexts(activation.window.decorView).any { "dora@example.com" in it })

        // The person opens the link of the activation mail: the launcher reads its code.
        val code = Regex("\\d{6}").find(backend.mails.getValue("dora@example.com").last())!!.value
        // The link carries, as its code, the first six-digit run of the latest mail to the new
        // address; the splash is only created, which is enough for it to read the link and finish.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://sprt.app.link/activate?code=$code"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).create().get()
        assertTrue(splash.isFinishing)
        // The splash hands over to the sign-in screen, which after activation shows a dialog whose
        // positive button opens the main screen.
        AppDriver.followStartedActivity() as SignInActivity
        assertTrue(AppDriver.runUntil { latestMaterialDialog()?.isShowing == true })
        latestMaterialDialog()!!.getActionButton(DialogAction.POSITIVE).performClick()

        // nextStartedActivity takes the oldest remaining start; the sign-in screen was already
        // taken by followStartedActivity, so the next one must be MainActivity. The stored user
        // name is the email, not the full name.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertEquals("dora@example.com", Prefs.getString(PrefKeys.USER_NAME, ""))
        assertFalse(Prefs.getString(PrefKeys.TOKEN, "").isNullOrBlank())
    }

    @Test
    fun signInOpensMainWithTheSession() {
        // The account is made and activated by direct API calls, so only the sign-in screen itself
        // is exercised.
        callBackend(backend, "POST", "account/register", "", "{\"email\":\"erik@example.com\",\"password\":\"secret55\",\"fullName\":\"Erik Sand\"}")
        val code = Regex("\\d{6}").find(backend.mails.getValue("erik@example.com").last())!!.value
        callBackend(backend, "POST", "account/activate?code=$code", "")

        // OkHttp writes its log lines to this java.util.logging logger
        val logged = mutableListOf<String>()
        val okHttpLog = java.util.logging.Logger.getLogger(okhttp3.OkHttpClient::class.java.name)
        // Collects the message of every record published to that logger while the sign-in runs.
        val handler = object : java.util.logging.Handler() {
            override fun publish(record: java.util.logging.LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        okHttpLog.addHandler(handler)
        // The handler is removed in finally so that a failed sign-in does not leave it attached to
        // the shared logger for later tests.
        try {
            signInThroughScreen("erik@example.com", "secret55")
        } finally {
            okHttpLog.removeHandler(handler)
        }
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertEquals("erik@example.com", Prefs.getString(PrefKeys.USER_NAME, ""))
        assertFalse(Prefs.getString(PrefKeys.TOKEN, "").isNullOrBlank())
        // Checked after the token is known to be set: neither the password nor the stored token
        // may appear in any captured log message.
        assertFalse(logged.any { "secret55" in it || Prefs.getString(PrefKeys.TOKEN, "") in it })
    }

    @Test
    fun wrongPasswordShowsTheSignInErrorAndStays() {
        val screen = AppDriver.launch(SignInActivity::class.java)
        type(screen, R.id.etSignInEmail, "anna@example.com")
        type(screen, R.id.etSignInPassword, "wrong-pass")
        screen.findViewById<View>(R.id.btnSignIn).performClick()
        val message = screen.getString(R.string.global_login_error)
        // Waits until the latest app dialog's content is exactly the login error string; the
        // screen must then still be open and no token stored.
        assertTrue(AppDriver.runUntil { latestMaterialDialog()?.contentView?.text?.toString() == message })
        assertFalse(screen.isFinishing)
        assertTrue(Prefs.getString(PrefKeys.TOKEN, "").isNullOrBlank())
    }

    @Test
    fun facebookAndGoogleSignInStartTheirSdksScreens() {
        val screen = AppDriver.launch(SignInActivity::class.java)
        // startedByTap gives the intent that tapping the button started; the Facebook SDK's own
        // activity must be its target.
        val facebook = AppDriver.startedByTap(screen.findViewById(R.id.bFacebook))
        assertEquals("com.facebook.FacebookActivity", facebook?.component?.className)

        // Google's client connects only through Play services, which are missing here (the sign-out before the sign-in
        // fails on a client not connected): the intent the screen's adapter starts must reach a declared activity.
        val adapter = BaseAuthActivity::class.java.getDeclaredField("googleAuthAdapter").apply { isAccessible = true }
        // The adapter is read through reflection from BaseAuthActivity's private field on the
        // launched sign-in screen, and asked for its intent without starting it.
        val google = (adapter.get(screen) as GoogleAuthAdapter).getGoogleSignInIntent()
        // resolveActivity returns null when no declared activity matches, which fails the
        // comparison.
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
            app.packageManager.resolveActivity(google, 0)?.activityInfo?.name)
    }

    @Test
    fun forgotPasswordMailsAResetCode() {
        val screen = AppDriver.launch(ForgotPasswordActivity::class.java)
        // The email field is the EditText inside the TextInputLayout.
        screen.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilRegisterEmail)
            .editText!!.setText("ben@example.com")
        screen.findViewById<View>(R.id.btnRecover).performClick()
        // A successful request closes the screen, shows the success toast and makes the backend
        // record a mail to the address.
        assertTrue(AppDriver.runUntil { screen.isFinishing })
        assertEquals(screen.getString(R.string.global_forgot_password_success), ShadowToast.getTextOfLatestToast())
        assertTrue(backend.mails.getValue("ben@example.com").last().startsWith("Password reset code"))
    }
}
