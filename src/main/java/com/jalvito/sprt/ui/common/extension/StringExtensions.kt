package com.jalvito.sprt.ui.common.extension

import android.os.Build
import android.text.Html
import android.text.Spanned

/**
 * Parses this text as HTML. compact puts a single line break between block elements, otherwise
 * two, as legacy Html.fromHtml does.
 */
@Suppress("DEPRECATION")
fun String.toHtml(compact: Boolean = true): Spanned =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, if (compact) Html.FROM_HTML_MODE_COMPACT else Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this)
    }
