/*
 * Mirrors the outcome of an unblock request onto the profile screen and into the fragment's
 * blocked flag. EmptySuccess records the user as no longer blocked and restores the content with
 * the progress hidden. Error records the user as still blocked, replaces the content with the
 * error view and offers fragment.getProfile() as the retry. Loading keeps the content and shows
 * the global progress. In both result branches the flag is set before any view work, so it is
 * updated even if a later view lookup throws.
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

class ProfileFragmentRegisterUnblockViewModelObserver :
    Observer<Resource<*>> {

    /**
     * All updates target this fragment, and its views are looked up afresh on every call.
     */
    private var fragment: ProfileFragment

    constructor(fragment: ProfileFragment) {
        this.fragment = fragment
    }

    override fun onChanged(resource: Resource<*>?) {
        when (resource) {
            is Resource.EmptySuccess -> {
                fragment.setUserBlocked(false)
                fragment.view!!.findViewById<CustomErrorView>(R.id.error_view).gone()
                fragment.view!!.findViewById<ScrimInsetsFrameLayout>(R.id.scrimInsetsFrameLayout).visible()
                fragment.view!!.findViewById<NestedScrollView>(R.id.nsvHome).visible()
                fragment.view!!.findViewById<AppBarLayout>(R.id.appBarLayout).visible()
                fragment.hideGlobalProgress()
            }
            is Resource.Error -> {
                // On failure the flag goes back to true, so the fragment's state matches a user
                // who is still blocked.
                fragment.setUserBlocked(true)
                fragment.hideGlobalProgress()
                fragment.view!!.findViewById<CustomErrorView>(R.id.error_view).visible()
                fragment.view!!.findViewById<ScrimInsetsFrameLayout>(R.id.scrimInsetsFrameLayout).gone()
                fragment.view!!.findViewById<NestedScrollView>(R.id.nsvHome).gone()
                fragment.view!!.findViewById<AppBarLayout>(R.id.appBarLayout).gone()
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
