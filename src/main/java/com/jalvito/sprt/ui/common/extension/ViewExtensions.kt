/*
 * Chainable visibility helpers for views: instant toggles, 200 ms alpha fades that switch
 * visibility at the right moment, and enabling with a dimmed look.
 */
package com.jalvito.sprt.ui.common.extension

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

fun View.visible() = apply {
    visibility = View.VISIBLE
}

fun View.invisible() = apply {
    visibility = View.INVISIBLE
}

fun View.gone() = apply {
    visibility = View.GONE
}

/**
 * False means GONE, not INVISIBLE, so the view gives up its layout space.
 */
fun View.visible(isVisible: Boolean) = apply {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.visibleAnimate() = apply {
    // Visibility turns on as the fade starts; alpha rises from its current value, so a view hidden
    // by goneAnimate with alpha 0 fades in.
    animate()
        .setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) = Unit

            override fun onAnimationEnd(animation: Animator?) = Unit

            override fun onAnimationCancel(animation: Animator?) = Unit

            override fun onAnimationStart(animation: Animator?) {
                visibility = View.VISIBLE
            }

        })
        .alpha(1f)
        .setDuration(200)
        .start()
}

fun View.goneAnimate() = apply {
    animate()
        .setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) = Unit

            override fun onAnimationEnd(animation: Animator?) {
                // Hidden only after the fade ends, so the view stays visible while fading.
                visibility = View.GONE
                alpha = 0f
            }

            override fun onAnimationCancel(animation: Animator?) = Unit

            override fun onAnimationStart(animation: Animator?) = Unit

        })
        .alpha(0f)
        .setDuration(200)
        .start()
}

fun View.setEnabledWithAlpha(enabled: Boolean) = apply {
    isEnabled = enabled
    // Enabled state changes at once while alpha animates to full or half.
    ObjectAnimator.ofFloat(this, "alpha", if (enabled) 1F else 0.5F).apply {
        duration = 200
        start()
    }
}
