/*
 * Lets data binding assign a Boolean expression to visibility: true shows the view, false removes
 * it.
 */
package com.jalvito.sprt.ui.common.binding

import android.view.View
import androidx.databinding.BindingConversion

@BindingConversion
fun booleanToVisibility(booleanValue: Boolean): Int {
    return if (booleanValue) View.VISIBLE else View.GONE
}
