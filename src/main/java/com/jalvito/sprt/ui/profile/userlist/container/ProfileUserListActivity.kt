/*
 * Hosts a profile user list in one container. newIntent packs the list type and profile id into
 * extras, and onCreate reads them back to place a ProfileUserListFragment into fl_container on
 * first creation. Later screens are pushed over it onto the back stack through the FragmentStack
 * methods. The back button pops those screens before it closes the activity.
 */
package com.jalvito.sprt.ui.profile.userlist.container

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.BaseFragment
import com.jalvito.sprt.ui.common.base.FragmentStack
import com.jalvito.sprt.ui.profile.userlist.ProfileUserListFragment

class ProfileUserListActivity : BaseActivity(), FragmentStack {

    companion object {

        fun newIntent(
            context: Context,
            listType: ProfileUserListFragment.Companion.ListType,
            profileId: Long
        ): Intent {
            val intent =
                Intent(
                    context,
                    ProfileUserListActivity::class.java
                )
            // These keys must match the ones read in onCreate, where listType comes back through
            // getSerializableExtra.
            intent.putExtra("extra-list-type", listType)
            intent.putExtra("extra-profile-id", profileId)
            return intent
        }

    }

    override fun layoutId(): Int {
        return R.layout.activity_new_chat
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing id falls back to 0, but a missing type makes the non-null cast on the next
        // line throw, so the activity has to be started through newIntent.
        val profileId = intent.getLongExtra("extra-profile-id", 0)
        val type = intent.getSerializableExtra("extra-list-type") as ProfileUserListFragment.Companion.ListType
        // This is skipped on recreation because the fragment manager restores the existing
        // fragment itself; replacing again would put in a fresh list.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(
                R.id.fl_container,
                ProfileUserListFragment.newInstance(
                    type,
                    profileId
                )
            ).commit()
    }

    /**
     * Reports whether there was a back-stack entry to pop, which lets onBackPressed decide whether
     * to close the activity.
     */
    override fun popFragment(): Boolean {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            return true
        }
        return false
    }

    override fun pushFragment(fragment: BaseFragment) {
        // Adding the transaction to the back stack lets popFragment bring the previous fragment
        // back, playing the close animations in reverse.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.activity_open_enter,
                R.anim.activity_open_exit,
                R.anim.activity_close_enter,
                R.anim.activity_close_exit
            )
            .replace(R.id.fl_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun refreshFragment() {
    }

    override fun onBackPressed() {
        if (!popFragment()) {
            super.onBackPressed()
        }
    }
}
