/*
 * Turns each profile load state into changes on ProfileFragment's views. The observer receives
 * Resource values for a UserProfile and first hands each one to the fragment's data binding. A
 * Success fills in the profile, the header photo pager and the toolbar menu. An Error swaps the
 * content for the error view. Loading keeps the content visible and shows the global progress. The
 * fragment must have a view whenever a value arrives, since every lookup dereferences
 * fragment.view with a non-null assertion.
 */
package com.jalvito.sprt.ui.profile

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.model.UserProfile
import com.jalvito.sprt.ui.common.NonTouchableToolbar
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.widget.CustomErrorView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.pixplicity.easyprefs.library.Prefs

import me.relex.circleindicator.CircleIndicator

class ProfileFragmentRegisterViewModelObserver(val fragment: ProfileFragment) :
    Observer<Resource<UserProfile>> {
    /**
     * A null resource matches no branch, so only the binding state changes. A Success must carry
     * non-null data, since its fields are read with non-null assertions.
     */
    override fun onChanged(resource: Resource<UserProfile>?) {
        fragment.binding.state = resource
        if (resource is Resource.Success) {
            // A missing profile picture URL is stored as an empty string, so imageUrl itself never
            // holds null.
            fragment.imageUrl = resource.data!!.profilePictureUrl ?: ""
            fragment.view!!.findViewById<CustomErrorView>(R.id.error_view).gone()
            fragment.view!!.findViewById<ScrimInsetsFrameLayout>(R.id.scrimInsetsFrameLayout).visible()
            fragment.view!!.findViewById<NestedScrollView>(R.id.nsvHome).visible()
            fragment.view!!.findViewById<AppBarLayout>(R.id.appBarLayout).visible()
            fragment.hideGlobalProgress()

            fragment.binding.profile = resource.data
            val vpToolbarBg = fragment.view!!.findViewById<ViewPager>(R.id.vpToolbarBg)
            // Pictures are replaced only when the pager uses PhotoPagerAdapter and the list is
            // non-null. With any other adapter, or a null list, the pager keeps its previous
            // pictures.
            if (vpToolbarBg.adapter is ProfileFragment.PhotoPagerAdapter && resource.data!!.backgroundPictureUrls != null) {
                (vpToolbarBg.adapter as ProfileFragment.PhotoPagerAdapter).pictures = resource.data!!.backgroundPictureUrls!!
                // The indicator is attached only for a non-empty list. For example, zero URLs give
                // the adapter an empty list but leave the indicator unattached.
                if (resource.data!!.backgroundPictureUrls?.size ?: 0 > 0) {
                    fragment.view!!.findViewById<CircleIndicator>(R.id.circleIndicator)
                        .setViewPager(fragment.view!!.findViewById<ViewPager>(R.id.vpToolbarBg))
                }
            }

            val toolbar = fragment.view!!.findViewById<NonTouchableToolbar>(R.id.toolbar)
            // The profile counts as the user's own when its userId equals the user id stored in
            // preferences.
            if (resource.data!!.userId == Prefs.getString(PrefKeys.USER_ID, "")) {
                // On the own profile, add friends, settings and the edit prompt are shown and the
                // follow button is hidden.
                toolbar.menu.findItem(R.id.menu_add_friends).isVisible = true
                toolbar.menu.findItem(R.id.menu_messages).isVisible = false
                toolbar.menu.findItem(R.id.menu_settings).isVisible = true
                toolbar.menu.findItem(R.id.menu_block_user).isVisible = false
                fragment.view!!.findViewById<View>(R.id.v_empty_bg).visible()
                fragment.view!!.findViewById<TextView>(R.id.tv_empty_edit).visible()
                fragment.view!!.findViewById<AppCompatButton>(R.id.btn_follow).gone()
            } else {
                // On someone else's profile, messages and block are shown, and the follow button
                // is set from followStatus.
                toolbar.menu.findItem(R.id.menu_add_friends).isVisible = false
                toolbar.menu.findItem(R.id.menu_messages).isVisible = true
                toolbar.menu.findItem(R.id.menu_settings).isVisible = false
                toolbar.menu.findItem(R.id.menu_block_user).isVisible = true
                fragment.view!!.findViewById<View>(R.id.v_empty_bg).gone()
                fragment.view!!.findViewById<TextView>(R.id.tv_empty_edit).gone()
                fragment.setFollowButtonState(resource.data!!.followStatus)
            }

            // Blocked state is applied after either branch, whichever profile is shown.
            fragment.setUserBlocked(resource.data!!.isBlocked)
        } else if (resource is Resource.Error) {
            fragment.hideGlobalProgress()
            fragment.view!!.findViewById<CustomErrorView>(R.id.error_view).visible()
            fragment.view!!.findViewById<ScrimInsetsFrameLayout>(R.id.scrimInsetsFrameLayout).gone()
            fragment.view!!.findViewById<NestedScrollView>(R.id.nsvHome).gone()
            fragment.view!!.findViewById<AppBarLayout>(R.id.appBarLayout).gone()
            // The error view receives the throwable and a callback that wraps this observer.
            fragment.view!!.findViewById<CustomErrorView>(R.id.error_view)
                .bindThrowable(resource.throwable, ProfileFragmentRegisterViewModelObserverCallback(this))
        } else if (resource is Resource.Loading) {
            // Unlike Error, Loading leaves the content sections visible behind the progress
            // indicator.
            fragment.view!!.findViewById<CustomErrorView>(R.id.error_view).gone()
            fragment.view!!.findViewById<ScrimInsetsFrameLayout>(R.id.scrimInsetsFrameLayout).visible()
            fragment.view!!.findViewById<NestedScrollView>(R.id.nsvHome).visible()
            fragment.view!!.findViewById<AppBarLayout>(R.id.appBarLayout).visible()
            fragment.showGlobalProgress()
        }
    }

}
