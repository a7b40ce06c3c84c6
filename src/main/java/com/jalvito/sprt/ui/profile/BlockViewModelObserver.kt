/*
 * Turns each state of a block request into a layout for the profile screen, switching between the
 * content views (scrim, scroll view, app bar) and the error view. Loading shows the content and
 * the global progress indicator. Error marks the user as not blocked, hides the content and binds
 * the throwable to the error view. EmptySuccess marks the user as blocked, restores the content
 * and stops the progress. A null value or any other Resource subtype matches no branch and changes
 * nothing.
 */
package com.jalvito.sprt.ui.profile

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.widget.CustomErrorView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.internal.ScrimInsetsFrameLayout

internal class BlockViewModelObserver(
    private val fragment: ProfileFragment
) : Observer<Resource<*>> {

    /**
     * Every lookup uses view!!, so a state delivered while the fragment has no view throws instead
     * of being skipped.
     */
    override fun onChanged(resource: Resource<*>?) {
        when (resource) {
            is Resource.Loading -> {
                fragment.view!!.findViewById<CustomErrorView>(R.id.error_view).gone()
                fragment.view!!.findViewById<ScrimInsetsFrameLayout>(R.id.scrimInsetsFrameLayout).visible()
                fragment.view!!.findViewById<NestedScrollView>(R.id.nsvHome).visible()
                fragment.view!!.findViewById<AppBarLayout>(R.id.appBarLayout).visible()
                fragment.showGlobalProgress()
            }
            is Resource.Error -> {
                fragment.setUserBlocked(false)
                fragment.hideGlobalProgress()
                fragment.view!!.findViewById<CustomErrorView>(R.id.error_view).visible()
                fragment.view!!.findViewById<ScrimInsetsFrameLayout>(R.id.scrimInsetsFrameLayout).gone()
                fragment.view!!.findViewById<NestedScrollView>(R.id.nsvHome).gone()
                fragment.view!!.findViewById<AppBarLayout>(R.id.appBarLayout).gone()
                // The retry callback reloads the whole profile rather than re-sending the block
                // request.
                fragment.view!!.findViewById<CustomErrorView>(R.id.error_view).bindThrowable(resource.throwable) {
                    fragment.getProfile()
                }
            }
            is Resource.EmptySuccess -> {
                // EmptySuccess carries no payload, so its arrival alone confirms the block.
                fragment.setUserBlocked(true)
                fragment.view!!.findViewById<CustomErrorView>(R.id.error_view).gone()
                fragment.view!!.findViewById<ScrimInsetsFrameLayout>(R.id.scrimInsetsFrameLayout).visible()
                fragment.view!!.findViewById<NestedScrollView>(R.id.nsvHome).visible()
                fragment.view!!.findViewById<AppBarLayout>(R.id.appBarLayout).visible()
                fragment.hideGlobalProgress()
            }
        }
    }
}
