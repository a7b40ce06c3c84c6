package com.jalvito.sprt.ui.common

import android.view.View

import androidx.viewpager.widget.ViewPager

class ZoomOutPageTransformer : ViewPager.PageTransformer {

    companion object {
        private const val MIN_SCALE = 0.85f
    }

    /**
     * Position 0 is the centred page, and ±1 is one full page away. Scale runs from 1 down to
     * MIN_SCALE.
     */
    override fun transformPage(view: View, position: Float) {
        when {
            position < -1 -> {// [-Infinity, -1)
                // This page is way off-screen to the left.
                view.scaleX = MIN_SCALE
                view.scaleY = MIN_SCALE
            }
            position <= 1 -> {// [-1,1]
                // Modify the default slide transition to shrink the page as well
                val scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position))
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
            }
            else -> { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.scaleX = MIN_SCALE
                view.scaleY = MIN_SCALE
            }
        }
    }
}
