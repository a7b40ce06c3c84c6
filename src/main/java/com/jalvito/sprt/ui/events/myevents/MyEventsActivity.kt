/*
 * Shows a single events fragment in frameLayoutContainer for a user and an optional profile, and
 * acts as the FragmentStack for that screen. Fragments pushed later go onto the back stack with
 * open and close animations. The back button pops them first and finishes the activity only when
 * none are left.
 */
package com.jalvito.sprt.ui.events.myevents

import android.os.Bundle
import androidx.annotation.LayoutRes
import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.BaseFragment
import com.jalvito.sprt.ui.common.base.FragmentStack
import com.pixplicity.easyprefs.library.Prefs

class MyEventsActivity : BaseActivity(), FragmentStack {

    companion object {
        val EXTRA_USER_ID: String = "extra-user-id"
        val EXTRA_PROFILE_ID: String = "extra-profile-id"
    }

    @LayoutRes
    override fun layoutId(): Int = R.layout.activity_my_events

    override fun refreshFragment() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stored user id is the default, with an empty string if none is stored; an
        // EXTRA_USER_ID extra overrides it.
        var userId = Prefs.getString(PrefKeys.USER_ID, "")
        if (intent.hasExtra(EXTRA_USER_ID)) {
            userId = intent.getStringExtra(EXTRA_USER_ID)
        }

        // -1L means no profile, whether the extra is missing or was written with no value.
        val profileId = if (intent.hasExtra(EXTRA_PROFILE_ID)) {
            intent.getLongExtra(EXTRA_PROFILE_ID, -1L)
        } else {
            -1L
        }

        val eventsFragment = MyEventsFragment.newInstance(userId, profileId)
        // No back stack entry is added, so this first fragment never counts in popFragment and
        // back leaves the activity.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayoutContainer, eventsFragment)
            .commit()
    }

    override fun popFragment(): Boolean {
        // popBackStack is asynchronous, so the fragment is still visible when this returns true.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            return true
        }

        return false
    }

    override fun pushFragment(fragment: BaseFragment) {
        // addToBackStack(null) lets popFragment undo each push, and the close animations play on
        // that pop.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.activity_open_enter,
                R.anim.activity_open_exit,
                R.anim.activity_close_enter,
                R.anim.activity_close_exit
            )
            .replace(R.id.frameLayoutContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onBackPressed() {
        if (!popFragment()) {
            super.onBackPressed()
        }
    }
}
