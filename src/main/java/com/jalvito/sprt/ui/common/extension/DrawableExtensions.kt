/*
 * Tints drawables through a DrawableCompat wrapper, which callers must use in place of the
 * receiver, and fades them.
 */
package com.jalvito.sprt.ui.common.extension

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable.tint(color: Int, mode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN): Drawable {
    val wrapped = DrawableCompat.wrap(this)
    DrawableCompat.setTintMode(wrapped, mode)
    DrawableCompat.setTint(wrapped, color)
    return wrapped
}

/**
 * A fraction of 0.5 truncates to 127.
 */
fun Drawable.alpha(alpha: Float) = setAlpha((255 * alpha).toInt())
