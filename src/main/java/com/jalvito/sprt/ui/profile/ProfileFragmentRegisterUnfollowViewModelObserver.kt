/*
 * Applies each state of an unfollow request to the profile screen. Loading keeps the content
 * visible under the global progress. EmptySuccess hides the progress, sets followStatus to
 * UNFOLLOWED and re-enables the follow button with its plain follow label. This undoes the
 * disabled "request sent" state that the follow observer leaves on the same button. Error hides
 * the content, shows the error view and retries by reloading the profile. Null and other states do
 * nothing.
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
import com.jalvito.sprt.ui.model.FollowStatus
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.internal.ScrimInsetsFrameLayout

class ProfileFragmentRegisterUnfollowViewModelObserver :
    Observer<Resource<*>> {

    private var fragment: ProfileFragment

    constructor(fragment: ProfileFragment) {
        this.fragment = fragment
    }

    /**
     * Every branch dereferences fragment.view!!, so this must run only while the fragment's view
     * exists.
     */
    override fun onChanged(resource: Resource<*>?) {
        when (resource) {
            is Resource.EmptySuccess -> {
                fragment.view!!.findViewById<CustomErrorView>(R.id.error_view).gone()
                fragment.view!!.findViewById<ScrimInsetsFrameLayout>(R.id.scrimInsetsFrameLayout).visible()
                fragment.view!!.findViewById<NestedScrollView>(R.id.nsvHome).visible()
                fragment.view!!.findViewById<AppBarLayout>(R.id.appBarLayout).visible()
                fragment.hideGlobalProgress()
                // The status is stored on the fragment as well as shown on the button, so code
                // that reads followStatus later sees the same state the label shows.
                fragment.followStatus = FollowStatus.UNFOLLOWED
                fragment.view!!.findViewById<AppCompatButton>(R.id.btn_follow).text = fragment.getString(R.string.profile_follow)
                fragment.view!!.findViewById<AppCompatButton>(R.id.btn_follow).isEnabled = true
            }
            is Resource.Error -> {
                fragment.hideGlobalProgress()
                fragment.view!!.findViewById<CustomErrorView>(R.id.error_view).visible()
                fragment.view!!.findViewById<ScrimInsetsFrameLayout>(R.id.scrimInsetsFrameLayout).gone()
                fragment.view!!.findViewById<NestedScrollView>(R.id.nsvHome).gone()
                fragment.view!!.findViewById<AppBarLayout>(R.id.appBarLayout).gone()
                // The retry reloads the whole profile and does not repeat the unfollow.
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
