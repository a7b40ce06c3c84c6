/*
 * Null-tolerant emptiness checks for layout expressions, where null counts as empty.
 */
package com.jalvito.sprt.ui.common.binding

object BindingUtils {
    @JvmStatic
    fun isNotEmpty(str: String?): Boolean =
        str?.isNotEmpty() ?: false

    @JvmStatic
    fun <T> isNotEmpty(arr: Array<T>?): Boolean =
        arr?.isEmpty()?.not() ?: false
}
