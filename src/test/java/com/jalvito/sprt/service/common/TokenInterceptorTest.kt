/*
 * Tests TokenInterceptor alone, on a bare OkHttpClient against a MockWebServer, with Prefs as the
 * token store. It checks the Authorization header built from the stored type and token, and that
 * no header is sent without a type. On a 401 it checks the call to resetTokenToUser, whose
 * LoginResponse is saved to Prefs and announced on errors as TokenAliveSuccess.
 */
package com.jalvito.sprt.service.common

import android.os.Looper
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.di.module.NetworkModule
import com.jalvito.sprt.service.api.AuthenticationApi
import com.pixplicity.easyprefs.library.Prefs
import io.reactivex.processors.PublishProcessor
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class TokenInterceptorTest {
    private val server = MockWebServer()
    private lateinit var client: OkHttpClient
    private val errors = PublishProcessor.create<GlobalError>()

    @Before
    fun setUp() {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // The refresh API uses NetworkModule's Gson, so the .issued and .expires dates parse as
        // they do in the app.
        val api = Retrofit.Builder().baseUrl(server.url("/v1/"))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(NetworkModule().provideGson()))
            .build().create(AuthenticationApi::class.java)
        client = OkHttpClient.Builder()
            .addInterceptor(TokenInterceptor(RuntimeEnvironment.getApplication(), api, errors)).build()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Makes one GET on /v1/profiles and closes the response unread; only the recorded request
     * matters.
     */
    private fun get() = client.newCall(Request.Builder().url(server.url("/v1/profiles")).build()).execute().close()

    @Test
    fun sendsStoredTokenAsTypeAndToken() {
        Prefs.putString(PrefKeys.TOKEN, "abc")
        Prefs.putString(PrefKeys.TOKEN_TYPE, "Bearer")
        server.enqueue(MockResponse().setBody("{}"))
        get()
        // Type and token are joined by one space: Bearer plus abc gives Bearer abc.
        assertEquals("Bearer abc", server.takeRequest().getHeader("Authorization"))
    }

    @Test
    fun sendsNoTokenWithoutTokenType() {
        Prefs.putString(PrefKeys.TOKEN, "abc")
        Prefs.remove(PrefKeys.TOKEN_TYPE)
        server.enqueue(MockResponse().setBody("{}"))
        get()
        assertNull(server.takeRequest().getHeader("Authorization"))
    }

    @Test
    fun unauthorizedRefreshesTokenThroughResetTokenToUser() {
        Prefs.putString(PrefKeys.TOKEN, "old")
        Prefs.putString(PrefKeys.TOKEN_TYPE, "Bearer")
        Prefs.putString(PrefKeys.USER_ID, "u1")
        val done = errors.test()
        // Queued in order: the 401 answers the profiles GET, and the JSON answers the refresh call
        // that follows.
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("""{"access_token":"new","token_type":"bearer","userId":"u1",
            "userName":"ann@example.com","expires_in":3600,".issued":"2019-05-01T10:00:00+0000",
            ".expires":"2019-05-01T11:00:00+0000"}"""))
        get()
        // Drops the original GET, so the next take is the refresh.
        server.takeRequest()
        // The user id in the query comes from PrefKeys.USER_ID; takeRequest gives null if no
        // request arrives within 5 seconds.
        assertEquals("/v1/resetTokenToUser?userId=u1", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        while (done.valueCount() == 0) shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
        assertEquals("new", Prefs.getString(PrefKeys.TOKEN, ""))
        // The token type is stored as received, lower case included.
        assertEquals("bearer", Prefs.getString(PrefKeys.TOKEN_TYPE, ""))
        assertEquals(3600L, Prefs.getLong(PrefKeys.TOKEN_EXPIRES_IN, 0))
        // This is the .expires instant: .issued at 1556704800000 plus expires_in 3600 seconds,
        // which is 3,600,000 ms.
        assertEquals(1556708400000L, Prefs.getLong(PrefKeys.TOKEN_EXPIRES, 0))
        assertEquals(GlobalError.TokenAliveSuccess::class.java, done.values()[0].javaClass)
    }
}
