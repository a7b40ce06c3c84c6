/*
 * Inflates a layout with this group supplying layout params, without attaching it.
 */
package com.jalvito.sprt.ui.common.extension

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.inflate(layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, false)
