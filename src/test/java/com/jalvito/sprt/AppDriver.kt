package com.jalvito.sprt

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.di.module.NetworkModule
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

    private var installed: android.app.Application? = null

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), type)): T {
        val app = RuntimeEnvironment.getApplication()
        if (installed !== app) { // Android's part at install and process start, which Robolectric's runner leaves out
            installed = app
            shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
                .providers?.forEach { Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it) }
        }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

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

    /** The next activity the app starts (waited for), launched from its intent. */
    fun followStartedActivity(): Activity? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        runUntil { app.peekNextStartedActivity() != null }
        val intent = app.nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** Taps [view] as a person would: it must be shown with a size first; then the main looper runs briefly. */
    fun tap(view: View) {
        org.junit.Assert.assertTrue("${view.resources.getResourceEntryName(view.id.takeIf { it > 0 } ?: android.R.id.content)} is not shown with a size",
            view.isShown && view.width > 0 && view.height > 0)
        view.performClick()
        runUntil(100)
    }

    /** Taps [view] and returns the activity intent the app starts after it (intents started before are dropped). */
    fun startedByTap(view: View): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) continue
        tap(view)
        runUntil { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    /** The text a send intent carries, or the one a chooser wraps. */
    fun sentText(intent: Intent?): String? =
        (intent?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: intent)?.getStringExtra(Intent.EXTRA_TEXT)

    fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Signs in through the app's own authentication call against the backend stand-in and keeps the LoginResponse
     * in Prefs the way SignInViewModel.setupUserData does. Returns the user id.
     */
    fun signIn(email: String, password: String): String {
        val module = NetworkModule()
        val client = module.provideNoInterceptorOkHttpClient(module.provideNoInterceptorLogInterceptor())
        val api = module.provideAuthenticationApi(module.provideNoInterceptorRetrofit(client, module.provideGson()))
        val login = module.provideAuthenticationRepository(api).login(email, password).blockingFirst()
        Prefs.putString(PrefKeys.TOKEN, login.accessToken)
        Prefs.putString(PrefKeys.TOKEN_TYPE, login.tokenType)
        Prefs.putString(PrefKeys.USER_ID, login.userId)
        Prefs.putString(PrefKeys.USER_NAME, login.userName)
        Prefs.putLong(PrefKeys.TOKEN_EXPIRES_IN, login.expiresIn ?: -1)
        Prefs.putLong(PrefKeys.TOKEN_EXPIRES, login.expires?.time ?: -1)
        Prefs.putLong(PrefKeys.TOKEN_ISSUED, login.issued?.time ?: -1)
        return login.userId!!
    }

    /** Hands the result of [finished] (setResult + finish) back to [caller], which started it for a result. */
    fun returnResult(finished: Activity, caller: Activity) {
        val result = shadowOf(finished)
        shadowOf(caller).receiveResult(finished.intent, result.resultCode, result.resultIntent)
    }

    /** The app's Retrofit as NetworkModule wires it (token interceptor on the signed-in user's Prefs), for what another user does meanwhile. */
    fun retrofit(): retrofit2.Retrofit = NetworkModule().run {
        val app = RuntimeEnvironment.getApplication()
        val refresh = provideNoInterceptorAuthenticationApi(provideNoInterceptorRetrofit(
            provideNoInterceptorOkHttpClient(provideNoInterceptorLogInterceptor()), provideGson()))
        val client = okHttpClient(provideTokenInterceptor(app, refresh, io.reactivex.processors.PublishProcessor.create()),
            provideLogInterceptor(), provideNetworkConnectionInterceptor(app))
        provideRetrofit(client, provideGson())
    }

    /** One of the app's APIs (service/api) as NetworkModule builds it, carrying the stored token: for reading server state. */
    fun <T> api(type: Class<T>): T = retrofit().create(type)

    /** The person pulls the list down: the layout's refresh listener runs as after the gesture. */
    fun pullToRefresh(layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout) {
        val listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** The person answers the last runtime-permission request the app made through an androidx fragment or activity. */
    fun answerPermissionRequest(activity: Activity, grant: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission ?: return
        val permissions = request.requestedPermissions
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        activity.onRequestPermissionsResult(request.requestCode, permissions,
            IntArray(permissions.size) { if (grant) android.content.pm.PackageManager.PERMISSION_GRANTED else android.content.pm.PackageManager.PERMISSION_DENIED })
    }
}
