/*
 * Base for the onboarding overlay fragments. Once the view exists, it makes the close icon run the
 * host's back handling and slides the vWindow panel in. hideFragment slides the panel out and runs
 * the caller's callback only after that animation ends. The host activity's back handling can call
 * hideFragment, so a close tap may end with the slide-down before the activity finishes.
 */
package com.jalvito.sprt.ui.events.eventdetails.onboarding

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.base.BaseFragment
import com.jalvito.sprt.ui.events.eventdetails.onboarding.container.OnboardingEventDetailsActivity
import org.jetbrains.anko.sdk27.coroutines.onClick

abstract class OnboardingBaseFragment : BaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (this.view?.findViewById<ImageView>(R.id.iv_close) as ImageView)
            .onClick {
                activity?.onBackPressed()
            }

        val slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up)
        (this.view?.findViewById<RelativeLayout>(R.id.vWindow) as RelativeLayout)
            .startAnimation(slideUpAnimation)
    }

    /**
     * Sets the host's openProfileOnExit flag before running back handling, because the host reads
     * that flag inside the hide callback to decide whether to add EXTRA_OPEN_PROFILE. If the host
     * is some other activity, the safe cast skips the flag and only back handling runs.
     */
    protected fun goToProfile() {
        (activity as? OnboardingEventDetailsActivity)?.openProfileOnExit = true
        activity?.onBackPressed()
    }

    /**
     * Plays the slide_down animation on vWindow and calls callback from onAnimationEnd, so work
     * such as finishing the activity waits until the panel has left the screen.
     */
    fun hideFragment(callback: () -> Unit) {
        val slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_down)
        slideUpAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) = Unit
            override fun onAnimationStart(animation: Animation?) = Unit
            override fun onAnimationEnd(animation: Animation?) {
                callback()
            }
        })

        (view?.findViewById<RelativeLayout>(R.id.vWindow) as RelativeLayout)
            .startAnimation(slideUpAnimation)
    }
}
