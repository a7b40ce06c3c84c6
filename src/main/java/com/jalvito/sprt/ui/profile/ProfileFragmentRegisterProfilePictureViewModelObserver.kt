/*
 * Applies each state of a profile load to the profile screen. Success shows the content views,
 * hides the progress and binds the UserProfile to the fragment's data binding, so the layout
 * refreshes from it. Error swaps the content for the error view, whose retry calls
 * fragment.getProfile() to load again. Loading keeps the content visible with the global progress
 * on top. Null falls through the when and changes nothing.
 */
package com.jalvito.sprt.ui.profile

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.UserProfile
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.widget.CustomErrorView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.internal.ScrimInsetsFrameLayout

class ProfileFragmentRegisterProfilePictureViewModelObserver :
    Observer<Resource<out UserProfile>> {

    private var fragment: ProfileFragment

    constructor(fragment: ProfileFragment) {
        this.fragment = fragment
    }

    override fun onChanged(resource: Resource<out UserProfile>?) {
        when (resource) {
            is Resource.Success -> {
                fragment.view!!.findViewById<CustomErrorView>(R.id.error_view).gone()
                fragment.view!!.findViewById<ScrimInsetsFrameLayout>(R.id.scrimInsetsFrameLayout).visible()
                fragment.view!!.findViewById<NestedScrollView>(R.id.nsvHome).visible()
                fragment.view!!.findViewById<AppBarLayout>(R.id.appBarLayout).visible()
                fragment.hideGlobalProgress()
                // The cast turns the out-projected data into the UserProfile the binding needs,
                // and a null data value would make the cast throw.
                fragment.binding.profile = resource.data as UserProfile
                fragment.hideGlobalProgress()
            }
            is Resource.Error -> {
                fragment.hideGlobalProgress()
                fragment.view!!.findViewById<CustomErrorView>(R.id.error_view).visible()
                fragment.view!!.findViewById<ScrimInsetsFrameLayout>(R.id.scrimInsetsFrameLayout).gone()
                fragment.view!!.findViewById<NestedScrollView>(R.id.nsvHome).gone()
                fragment.view!!.findViewById<AppBarLayout>(R.id.appBarLayout).gone()
                // The trailing lambda becomes the error view's retry action, and it reloads the
                // profile through fragment.getProfile().
                fragment.view!!.findViewById<CustomErrorView>(R.id.error_view).bindThrowable(resource.throwable) {
                    fragment.getProfile()
                }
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
