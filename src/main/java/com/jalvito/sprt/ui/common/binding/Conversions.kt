/*
 * A two-way binding pair converting between a nullable Int and text, where unparsable text yields
 * null.
 */
package com.jalvito.sprt.ui.common.binding

import androidx.databinding.InverseMethod

object Conversions {

    @InverseMethod("toInt")
    @JvmStatic
    fun toString(i: Int?): String? =
        i?.toString()

    @JvmStatic
    fun toInt(str: String?): Int? =
        try {
            str?.toInt()
        } catch (e: Exception) {
            null
        }
}
