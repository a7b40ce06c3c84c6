/*
 * Logs an image-picker failure's message at debug level; a null message is logged as the text
 * "null".
 */
package com.jalvito.sprt.ui.profile

import android.util.Log

internal object PickImageErrorLogger : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        Log.d("image picker ", it.message.toString())
    }
}
