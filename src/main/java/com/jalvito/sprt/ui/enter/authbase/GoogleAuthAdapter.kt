/*
 * Builds a GoogleApiClient carrying the Google sign-in API, auto-managed by the activity's
 * lifecycle, and exposes the sign-in intent and sign-out. The sign-in options request an ID token
 * for the web client id string resource, along with profile and email. Connection failures are
 * only logged.
 */
package com.jalvito.sprt.ui.enter.authbase

import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.jalvito.sprt.R
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient

class GoogleAuthAdapter(activity: FragmentActivity) {

    private val googleApiClient: GoogleApiClient
    private val activity: FragmentActivity
    /**
     * Only logs the failure message; nothing retries or tells the user.
     */
    private val listener = object : GoogleApiClient.OnConnectionFailedListener {
        override fun onConnectionFailed(it: ConnectionResult) {
            Log.d("GoogleAuthAdapter", " Connection failed ${it.errorMessage}")
        }
    }

    init {
        // The activity must be assigned before the builder calls options(), which reads a string
        // resource from it.
        this.activity = activity
        googleApiClient = GoogleApiClient.Builder(activity)
                .enableAutoManage(activity, listener)
                .addApi(Auth.GOOGLE_SIGN_IN_API, options())
                .build()
    }

    fun getGoogleSignInIntent(): Intent {
        return Auth.GoogleSignInApi.getSignInIntent(googleApiClient)
    }

    fun signOut() {
        Auth.GoogleSignInApi.signOut(googleApiClient)
    }

    private fun options(): GoogleSignInOptions {
        return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.default_web_client_id))
                .requestProfile()
                .requestEmail()
                .build()
    }

}
