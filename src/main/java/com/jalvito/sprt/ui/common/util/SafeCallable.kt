/*
 * A Callable that can be written as a lambda, with lint's MissingPermission check suppressed.
 */
package com.jalvito.sprt.ui.common.util

import android.annotation.SuppressLint
import java.util.concurrent.Callable

@SuppressLint("MissingPermission")
fun interface SafeCallable<V> : Callable<V> {
    override fun call(): V
}
