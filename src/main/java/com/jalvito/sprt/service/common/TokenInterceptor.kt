/*
 * Adds auth and language headers to each outgoing OkHttp request and starts a token refresh when
 * the server answers 401. The Authorization value is built from the token type and token stored in
 * Prefs. When the refresh emits new credentials they are written back to Prefs, so later requests
 * pick them up through this same interceptor. The outcome is reported through the shared
 * publishProcessor as a GlobalError: LoginRequiredError on failure, TokenAliveSuccess on
 * completion.
 */
package com.jalvito.sprt.service.common

import android.content.Context
import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.api.AuthenticationApi
import com.jalvito.sprt.ui.common.extension.applySchedulers
import com.pixplicity.easyprefs.library.Prefs
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.subscribeBy
import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor(val context: Context, val authenticationApi: AuthenticationApi,
    val publishProcessor: PublishProcessor<GlobalError>):
    Interceptor {
  companion object {
    /**
     * Compared against the HTTP status code of each proxied response.
     */
    const val TOKEN_EXPIRED = 401
    const val NOT_FOUND = 404
  }

  override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
    val builder = chain.request().newBuilder()
    val token = Prefs.getString(PrefKeys.TOKEN, "")
    // Authorization is set only when both token and token type are non-empty; otherwise the
    // request goes out without it.
    if(token.isNotEmpty()) {
      val tokenType = Prefs.getString(PrefKeys.TOKEN_TYPE, "")
      if(tokenType.isNotEmpty()) {
        // Formats "<type> <token>", for example type "Bearer" and token "abc" give "Bearer abc".
        builder.header("Authorization", String.format("%s %s", Prefs.getString(
            PrefKeys.TOKEN_TYPE, ""),
            Prefs.getString(PrefKeys.TOKEN, ""))
        )
      }
    }
    val acceptedLanguage = context.getString(R.string.accept_language)
    // header() replaces any Accept-Language the caller already set.
    builder.header("Accept-Language", acceptedLanguage)
    val response = chain.proceed(builder.build())
    // An expired token is refreshed in the background; the current response is returned unchanged.
    if (response?.code() == TOKEN_EXPIRED) {
      // Lets only one thread at a time on this instance read the user id and start a refresh.
      synchronized(this) {
        // An absent user id is sent as an empty string.
        val userId = Prefs.getString(PrefKeys.USER_ID, "")
        val reverse = authenticationApi.doResetTokenToUser(userId).toFlowable().applySchedulers()
        // Null expiresIn, expires or issued values are stored as -1.
        reverse.subscribeBy(
            onError = { publishProcessor.offer(GlobalError.LoginRequiredError()) },
            onComplete = { publishProcessor.offer(GlobalError.TokenAliveSuccess()) },
            onNext = {
                Prefs.putString(PrefKeys.TOKEN, it.accessToken)
                Prefs.putString(PrefKeys.TOKEN_TYPE, it.tokenType)
                Prefs.putString(PrefKeys.USER_ID, it.userId)
                Prefs.putString(PrefKeys.USER_NAME, it.userName)
                Prefs.putLong(PrefKeys.TOKEN_EXPIRES_IN, it.expiresIn ?: -1)
                Prefs.putLong(PrefKeys.TOKEN_EXPIRES, it.expires?.time ?: -1)
                Prefs.putLong(PrefKeys.TOKEN_ISSUED, it.issued?.time ?: -1)
            }
        )
      }
    }
    return response
  }

}
