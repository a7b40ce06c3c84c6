/*
 * Shows a floating action bar once the page scrolls past the bottom of the main action button, and
 * hides it when the page scrolls back above. The fragment's isFloatingActionShown flag keeps the
 * last state, so the slide animations run only when that state changes, not on every scroll event.
 */
package com.jalvito.sprt.ui.events.eventdetails

import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.NestedScrollView
import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible

internal class ConfigEventDetailsViewScrollListener(
    private val f: EventDetailsFragment) : (NestedScrollView?, Int, Int, Int, Int) -> Unit {

    override fun invoke(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Example: if bAction's bottom is 600 px within its parent, scrollY 601 shows the bar and
        // scrollY 600 hides it.
        val shouldShowFloatingAction = scrollY > f.requireView().findViewById<AppCompatButton>(R.id.bAction).bottom
        if (f.isFloatingActionShown != shouldShowFloatingAction) {
            f.isFloatingActionShown = shouldShowFloatingAction

            if (shouldShowFloatingAction) {
                f.requireView().findViewById<LinearLayout>(R.id.vFloatingAction).visible()

                val slide = AnimationUtils.loadAnimation(f.context, R.anim.slide_up)
                slide.duration = 300
                f.requireView().findViewById<LinearLayout>(R.id.vFloatingAction).startAnimation(slide)
            } else {
                val slide = AnimationUtils.loadAnimation(f.context, R.anim.slide_down)
                slide.duration = 300
                f.requireView().findViewById<LinearLayout>(R.id.vFloatingAction).startAnimation(slide)

                // The view is made gone on the next animation frame, not when the 300 ms slide
                // ends.
                f.requireView().findViewById<LinearLayout>(R.id.vFloatingAction).postOnAnimation {
                    f.requireView().findViewById<LinearLayout>(R.id.vFloatingAction).gone()
                }
            }
        }
    }

}
