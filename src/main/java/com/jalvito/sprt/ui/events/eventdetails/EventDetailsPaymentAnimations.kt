/*
 * Slides the payment panel down and fades the background out at the same time, then hides both
 * views when the slide ends.
 */
package com.jalvito.sprt.ui.events.eventdetails

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.extension.gone

internal fun EventDetailsFragment.slideDownPaymentOptions() {
    val slideDown = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_down)
    slideDown.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}

        // Hiding waits for the slide to end so the panel stays visible while it moves. The fade
        // has no listener of its own, so the background is hidden here too.
        override fun onAnimationEnd(animation: Animation?) {
            requireView().findViewById<View>(R.id.llPayment)?.gone()
            requireView().findViewById<View>(R.id.vFadedBackground)?.gone()
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    })
    requireView().findViewById<View>(R.id.llPayment).startAnimation(slideDown)

    val fadeOut = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out)
    requireView().findViewById<View>(R.id.vFadedBackground).startAnimation(fadeOut)
}
