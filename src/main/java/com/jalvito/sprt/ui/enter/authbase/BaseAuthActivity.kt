/*
 * Base activity that runs Google or Facebook sign-in and passes the resulting token to the
 * subclass through authWithCredentials. onCreate must create both adapters before either login
 * method is called, since they are lateinit. Facebook results arrive through facebookCallback once
 * onActivityResult forwards them; Google results arrive in onActivityResult under GOOGLE_SIGN_IN.
 * Analytics events mark each start and each failure.
 */
package com.jalvito.sprt.ui.enter.authbase

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.jalvito.sprt.R
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth

abstract class BaseAuthActivity : BaseActivity() {

    companion object {
        /**
         * Request code that tells the Google sign-in result apart from other results in
         * onActivityResult.
         */
        const val GOOGLE_SIGN_IN = 529
    }

    /**
     * On success the access token string is handed over, and the login manager is then logged out;
     * a cancel sends no event and shows no message.
     */
    private val facebookCallback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(loginResult: LoginResult) {
            authWithCredentials(LoginProvider.FACEBOOK, loginResult.accessToken.token)
            facebookAuthAdapter.logout()
        }

        override fun onCancel() {}

        override fun onError(error: FacebookException) {
            Events.signIn(LoginProvider.FACEBOOK, "error", "Authentication failed")

            Toast.makeText(this@BaseAuthActivity, R.string.global_field_authentication_failed, Toast.LENGTH_SHORT).show()
            error.printStackTrace()
        }
    }

    private lateinit var googleAuthAdapter: GoogleAuthAdapter
    private lateinit var facebookAuthAdapter: FacebookAuthAdapter

    /**
     * Holds the provider chosen by the latest login attempt; it stays null until one is started.
     */
    var provider: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        googleAuthAdapter = GoogleAuthAdapter(this)
        facebookAuthAdapter = FacebookAuthAdapter(this, facebookCallback)
    }

    fun loginViaGoogle() {
        signInExternal(loginAdapter = LoginProvider.GOOGLE)
    }

    fun loginViaFacebook() {
        signInExternal(loginAdapter = LoginProvider.FACEBOOK)
    }

    private fun signInExternal(loginAdapter: String) {
        provider = loginAdapter

        Events.signIn(loginAdapter, "start")

        // Any value other than the two constants does nothing here beyond the start event.
        when (loginAdapter) {
            LoginProvider.FACEBOOK -> facebookAuthAdapter.login()
            LoginProvider.GOOGLE -> {
                // Signing out before building the intent clears the previous Google session held
                // by this client.
                googleAuthAdapter.signOut()
                startActivityForResult(googleAuthAdapter.getGoogleSignInIntent(), GOOGLE_SIGN_IN)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result that carries an Intent goes to the Facebook callback manager, which acts
        // only on its own request codes; null data is skipped because the adapter takes a non-null
        // Intent.
        if (data != null) {
            facebookAuthAdapter.onActivityResult(requestCode, resultCode, data)
        }

        if (requestCode == GOOGLE_SIGN_IN) {
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)

            if (result.isSuccess) {
                // A successful result without an account ends here with no event and no toast.
                val account = result.signInAccount ?: return
                authWithCredentials(LoginProvider.GOOGLE, account.idToken)

            } else {
                Events.signIn(LoginProvider.GOOGLE, "error", "Authentication failed")

                Toast.makeText(this, R.string.global_field_authentication_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The token may be null, for instance when the Google account returns no ID token.
     */
    abstract fun authWithCredentials(provider: String, token: String?)
}
