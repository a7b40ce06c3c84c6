package com.jalvito.sprt

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.di.module.NetworkModule
import com.jalvito.sprt.service.model.LoginResponse
import com.pixplicity.easyprefs.library.Prefs
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Drives the app as Android would, under Robolectric: the backend stand-in on 127.0.0.1 with the app pointed at it
 * (sprt.server), activities launched from their intents, the main looper run while the background work answers.
 */
object AppDriver {
    fun startBackend(): Backend = Backend.start(0).also { System.setProperty("sprt.server", it.url()) }

    fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Runs the main looper (and its delayed messages) until [done] holds or [millis] pass. */
    fun runUntil(millis: Long = 5000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** The next activity the app started, launched from its intent. */
    fun followStartedActivity(): Activity? {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Signs in through the app's own authenticate call against the backend stand-in and stores the LoginResponse
     * in Prefs as SignInViewModel.setupUserData does.
     */
    fun signIn(email: String, password: String): LoginResponse {
        val module = NetworkModule()
        val retrofit = module.provideNoInterceptorRetrofit(
            module.provideNoInterceptorOkHttpClient(module.provideNoInterceptorLogInterceptor()), module.provideGson())
        val login = module.provideAuthenticationRepository(module.provideAuthenticationApi(retrofit)).login(email, password).blockingFirst()
        Prefs.putString(PrefKeys.TOKEN, login.accessToken)
        Prefs.putString(PrefKeys.TOKEN_TYPE, login.tokenType)
        Prefs.putString(PrefKeys.USER_ID, login.userId)
        Prefs.putString(PrefKeys.USER_NAME, login.userName)
        Prefs.putLong(PrefKeys.TOKEN_EXPIRES_IN, login.expiresIn ?: -1)
        Prefs.putLong(PrefKeys.TOKEN_EXPIRES, login.expires?.time ?: -1)
        Prefs.putLong(PrefKeys.TOKEN_ISSUED, login.issued?.time ?: -1)
        return login
    }
}
