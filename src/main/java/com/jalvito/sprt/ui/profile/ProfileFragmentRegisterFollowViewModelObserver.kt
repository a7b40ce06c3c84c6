/*
 * Reacts to each state of a follow request by switching the profile screen between its content and
 * its error view. Loading keeps the content visible and shows the global progress. EmptySuccess
 * hides the progress and turns the follow button into a disabled "request sent" label. Error hides
 * the content, shows the error view and hands it the throwable with a FollowRefreshAction built on
 * the same fragment. Null and any other Resource state change nothing, since the when has no else
 * branch.
 */
package com.jalvito.sprt.ui.profile

import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.widget.CustomErrorView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.internal.ScrimInsetsFrameLayout

class ProfileFragmentRegisterFollowViewModelObserver :
    Observer<Resource<*>> {

    /**
     * Every view lookup goes through this fragment on each update, and no view reference is cached
     * between calls.
     */
    private var fragment: ProfileFragment

    constructor(fragment: ProfileFragment) {
        this.fragment = fragment
    }

    /**
     * Each branch dereferences fragment.view!!, so updates must arrive only while the fragment has
     * a view; otherwise a NullPointerException is thrown.
     */
    override fun onChanged(resource: Resource<*>?) {
        when (resource) {
            is Resource.EmptySuccess -> {
                fragment.view!!.findViewById<CustomErrorView>(R.id.error_view).gone()
                fragment.view!!.findViewById<ScrimInsetsFrameLayout>(R.id.scrimInsetsFrameLayout).visible()
                fragment.view!!.findViewById<NestedScrollView>(R.id.nsvHome).visible()
                fragment.view!!.findViewById<AppBarLayout>(R.id.appBarLayout).visible()
                fragment.hideGlobalProgress()
                fragment.view!!.findViewById<AppCompatButton>(R.id.btn_follow).text =
                    fragment.getString(R.string.profile_follow_request_sent)
                // Disabling the button after changing its text stops a second follow request from
                // being started from this button once one has succeeded.
                fragment.view!!.findViewById<AppCompatButton>(R.id.btn_follow).isEnabled = false
            }
            is Resource.Error -> {
                fragment.hideGlobalProgress()
                fragment.view!!.findViewById<CustomErrorView>(R.id.error_view).visible()
                fragment.view!!.findViewById<ScrimInsetsFrameLayout>(R.id.scrimInsetsFrameLayout).gone()
                fragment.view!!.findViewById<NestedScrollView>(R.id.nsvHome).gone()
                fragment.view!!.findViewById<AppBarLayout>(R.id.appBarLayout).gone()
                fragment.view!!.findViewById<CustomErrorView>(R.id.error_view).bindThrowable(resource.throwable, FollowRefreshAction(fragment))
            }
            is Resource.Loading -> {
                fragment.view!!.findViewById<CustomErrorView>(R.id.error_view).gone()
                fragment.view!!.findViewById<ScrimInsetsFrameLayout>(R.id.scrimInsetsFrameLayout).visible()
                fragment.view!!.findViewById<NestedScrollView>(R.id.nsvHome).visible()
                fragment.view!!.findViewById<AppBarLayout>(R.id.appBarLayout).visible()
                fragment.showGlobalProgress()
            }
        }
    }
}
