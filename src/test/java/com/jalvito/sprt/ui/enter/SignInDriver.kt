package com.jalvito.sprt.ui.enter

import android.view.View
import android.widget.EditText
import com.jalvito.sprt.AppDriver
import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.di.module.NetworkModule
import com.jalvito.sprt.service.model.LoginResponse
import com.jalvito.sprt.ui.enter.signin.SignInActivity
import com.pixplicity.easyprefs.library.Prefs

/** Signs in as a person does (SignInActivity filled in and submitted); returns once the screen has closed. */
fun signInThroughScreen(email: String, password: String): SignInActivity {
    val screen = AppDriver.launch(SignInActivity::class.java)
    screen.findViewById<EditText>(R.id.etSignInEmail).setText(email)
    screen.findViewById<EditText>(R.id.etSignInPassword).setText(password)
    screen.findViewById<View>(R.id.btnSignIn).performClick()
    check(AppDriver.runUntil { screen.isFinishing }) { "sign-in as $email did not finish" }
    return screen
}

/**
 * Signs in without the screen: a real authenticate call to the backend stand-in, its LoginResponse stored in Prefs
 * as SignInViewModel.setupUserData and SignInActivity do. (The seed passwords are shorter than the 8 characters the
 * sign-in screen asks for, so the seed users cannot sign in through the screen.)
 */
fun signInAs(backend: backend.Backend, email: String, password: String) {
    val login = NetworkModule().provideGson().fromJson(
        callBackend(backend, "POST", "authenticate", "", "{\"login\":\"$email\",\"password\":\"$password\"}"),
        LoginResponse::class.java)
    Prefs.putString(PrefKeys.TOKEN, login.accessToken)
    Prefs.putString(PrefKeys.TOKEN_TYPE, login.tokenType)
    Prefs.putString(PrefKeys.USER_ID, login.userId)
    Prefs.putString(PrefKeys.USER_NAME, login.userName)
    Prefs.putLong(PrefKeys.TOKEN_EXPIRES_IN, login.expiresIn ?: -1)
    Prefs.putLong(PrefKeys.TOKEN_EXPIRES, login.expires?.time ?: -1)
    Prefs.putLong(PrefKeys.TOKEN_ISSUED, login.issued?.time ?: -1)
    Prefs.putBoolean(PrefKeys.FLAG_TERMS_OF_USE_UPDATE, true)
}

/** A call to the backend stand-in's API as another user's app would make it (setting up server state for a test). */
fun callBackend(backend: backend.Backend, method: String, path: String, token: String, json: String? = null): String {
    val body = if (method == "GET") null else okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json ?: "")
    val request = okhttp3.Request.Builder().url(backend.url() + "/v1/" + path)
        .header("Authorization", "bearer $token").method(method, body).build()
    okhttp3.OkHttpClient().newCall(request).execute().use {
        check(it.isSuccessful) { "$method $path answered ${it.code()}" }
        return it.body()!!.string()
    }
}

/** The access token the backend stand-in gives another user (not the one signed in on this app). */
fun backendToken(backend: backend.Backend, email: String, password: String): String =
    Regex("\"access_token\"\\s*:\\s*\"([^\"]+)\"").find(
        callBackend(backend, "POST", "authenticate", "", "{\"login\":\"$email\",\"password\":\"$password\"}")
    )!!.groupValues[1]
