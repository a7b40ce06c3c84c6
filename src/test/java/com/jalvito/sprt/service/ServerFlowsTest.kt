/*
 * Runs the app's repositories over a Retrofit assembled from NetworkModule's own providers,
 * against a fresh Backend for each test. Signing in stores the token in Prefs, where the token
 * interceptor reads it. One test walks through register, activation by the mailed code and
 * sign-in. The other expires the tokens and waits for the interceptor to refresh them and report
 * the result on globalErrors.
 */
package com.jalvito.sprt.service

import android.os.Looper
import backend.Backend
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.di.module.NetworkModule
import com.jalvito.sprt.service.common.GlobalError
import com.jalvito.sprt.service.model.LoginResponse
import com.pixplicity.easyprefs.library.Prefs
import io.reactivex.processors.PublishProcessor
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Retrofit

/** The app's repositories and Retrofit set-up (NetworkModule) against the server stand-in in stubs/backend. */
@RunWith(RobolectricTestRunner::class)
class ServerFlowsTest {
    private lateinit var backend: Backend
    private lateinit var retrofit: Retrofit
    private val module = NetworkModule()
    /**
     * Handed to the token interceptor, which reports refresh outcomes here.
     */
    private val globalErrors = PublishProcessor.create<GlobalError>()

    @Before
    fun setUp() {
        backend = Backend.start(0)
        // Points the app's network set-up at this backend before any Retrofit is built; tearDown
        // clears it again.
        System.setProperty("sprt.server", backend.url())
        val context = RuntimeEnvironment.getApplication()
        val gson = module.provideGson()
        val noInterceptorClient = module.provideNoInterceptorOkHttpClient(module.provideNoInterceptorLogInterceptor())
        // The refresh API uses the client without the token interceptor. The main client below
        // carries the token, log and connection interceptors, wired the same way as in
        // AppDriver.retrofit.
        val refreshApi = module.provideNoInterceptorAuthenticationApi(module.provideNoInterceptorRetrofit(noInterceptorClient, gson))
        val client = module.okHttpClient(module.provideTokenInterceptor(context, refreshApi, globalErrors),
            module.provideLogInterceptor(), module.provideNetworkConnectionInterceptor(context))
        retrofit = module.provideRetrofit(client, gson)
    }

    @After
    fun tearDown() {
        System.clearProperty("sprt.server")
        backend.stop()
    }

    /**
     * Getters: each access builds a new repository over the shared retrofit.
     */
    private val auth get() = module.provideAuthenticationRepository(module.provideAuthenticationApi(retrofit))
    private val users get() = module.provideUserRepository(module.provideUserApi(retrofit))

    /** What the sign-in view model keeps of a LoginResponse. */
    private fun signIn(email: String, password: String): LoginResponse {
        val login = auth.login(email, password).blockingFirst()
        Prefs.putString(PrefKeys.TOKEN, login.accessToken)
        Prefs.putString(PrefKeys.TOKEN_TYPE, login.tokenType)
        Prefs.putString(PrefKeys.USER_ID, login.userId)
        return login
    }

    @Test
    fun registerActivateAndSignInGiveAWorkingToken() {
        val account = module.provideAccountRepository(module.provideAccountApi(retrofit))
        account.register("dora@example.com", "secret4", "Dora Lind").blockingAwait()
        // Before activation the login is refused with 400; awaitDone waits up to 5 seconds for
        // that error.
        val refused = auth.login("dora@example.com", "secret4").test().awaitDone(5, TimeUnit.SECONDS)
        assertEquals(400, (refused.errors()[0] as HttpException).code())

        // The activation code is the first six-digit run in the newest mail sent to that address.
        val code = Regex("\\d{6}").find(backend.mails.getValue("dora@example.com").last())!!.value
        assertEquals("dora@example.com", account.activate(code).blockingFirst().userName)
        val login = signIn("dora@example.com", "secret4")
        // expires minus issued equals expiresIn seconds in millis: an expiresIn of 3600 gives a
        // gap of 3,600,000.
        assertEquals(login.expiresIn!! * 1000, login.expires!!.time - login.issued!!.time)
        assertEquals("Dora Lind", users.doGetUserProfile(login.userId!!).blockingGet().fullName)
    }

    @Test
    fun expiredTokenIsRefreshedThroughResetTokenToUser() {
        val login = signIn("anna@example.com", "secret01")
        backend.expireTokens()
        val expired = users.doGetUserProfile(login.userId!!).test().awaitDone(5, TimeUnit.SECONDS)
        // The request that meets the expired token still fails with 401; the refresh happens
        // behind it.
        assertEquals(401, (expired.errors()[0] as HttpException).code())

        // Subscribed before the main looper runs, because a PublishProcessor gives a late
        // subscriber none of the earlier values.
        val refreshed = globalErrors.test()
        while (refreshed.valueCount() == 0) shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
        assertEquals(GlobalError.TokenAliveSuccess::class.java, refreshed.values()[0].javaClass)
        assertNotEquals(login.accessToken, Prefs.getString(PrefKeys.TOKEN, ""))
        assertEquals("Anna Berg", users.doGetUserProfile(login.userId!!).blockingGet().fullName)
    }
}
