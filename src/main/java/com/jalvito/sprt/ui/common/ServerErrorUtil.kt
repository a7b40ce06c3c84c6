/*
 * Turns failed Retrofit calls into readable errors. The error body of an HttpException is parsed
 * by Gson into ServerError, and its messages are either returned as text or shown in a dialog with
 * one message per line. A throwable that is not an HttpException, or that has no error body,
 * yields null, the fallback text or false. Gson throws on a body that is not valid JSON.
 */
package com.jalvito.sprt.ui.common

import android.content.Context

import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.google.gson.Gson

import retrofit2.HttpException

object ServerErrorUtil {

    /**
     * Returns the list's toString form, for example [Bad email, Too short], or the fallback when
     * parsing yields no messages.
     */
    fun getServerErrorMessage(throwable: Throwable): String {
        val error = getServerError(throwable)
        return if (error != null && error.messages != null) {
            error.messages.toString()
        } else "No error message"
    }

    fun getServerError(throwable: Throwable): ServerError? {
        if (throwable is HttpException) {
            val responseBody = throwable.response()?.errorBody()
            if (responseBody != null) {
                // string() consumes the body, so only the first of these helpers called on one
                // throwable can read it.
                return Gson().fromJson(responseBody.string(), ServerError::class.java)
            }
        }
        return null
    }

    fun showServerError(context: Context, throwable: Throwable): Boolean {
        if (throwable is HttpException) {
            val responseBody = throwable.response()?.errorBody()
            if (responseBody != null) {
                val error = Gson().fromJson(responseBody.string(), ServerError::class.java)
                if (error != null && error.messages != null) {
                    showDialog(context, error.messages)
                    return true
                }
            }
        }
        return false
    }

    fun hasHttpCode(throwable: Throwable, code: Int): Boolean {
        return throwable is HttpException && throwable.code() == code
    }

    fun showDialog(context: Context, messages: List<String>) {
        MaterialDialog.Builder(context)
                .title(R.string.global_error)
                .content(messages.joinToString("\n"))
                .positiveText(R.string.global_ok)
                .show()
    }

    data class ServerError(val code: Int?, val messages: List<String>?)
}
