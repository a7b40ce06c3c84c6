package com.jalvito.sprt.ui.common.extension

import android.content.Context
import android.content.Intent

/**
 * True when some installed activity can handle this intent.
 */
fun Intent.exists(context: Context) = resolveActivity(context.packageManager) != null
