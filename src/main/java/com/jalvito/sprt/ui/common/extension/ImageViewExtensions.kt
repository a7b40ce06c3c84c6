package com.jalvito.sprt.ui.common.extension

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.TextUtils
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.picasso.Picasso

/**
 * Shows the image in shades of grey until clearGreyout.
 */
fun ImageView.greyout() {
    colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
}

fun ImageView.clearGreyout() {
    clearColorFilter()
}

/**
 * Loads imageUrl, showing placeholder while it loads and if it fails. An empty url shows the
 * placeholder alone.
 */
fun ImageView.setImageUrl(imageUrl: String, @DrawableRes placeholder: Int) {
    if (TextUtils.isEmpty(imageUrl)) {
        setImageResource(placeholder)
    } else {
        Picasso.with(context).load(imageUrl).placeholder(placeholder).error(placeholder).into(this)
    }
}
