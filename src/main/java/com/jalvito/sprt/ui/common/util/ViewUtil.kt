package com.jalvito.sprt.ui.common.util

import android.content.Context
import android.util.DisplayMetrics

class ViewUtil {
    companion object {
        fun pxToDp(context: Context, px: Int) : Int {
            // Divides by densityDpi/160, so with a densityDpi of 320, 100 px gives 50.
            return Math.round(px / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT))
        }
    }
}
