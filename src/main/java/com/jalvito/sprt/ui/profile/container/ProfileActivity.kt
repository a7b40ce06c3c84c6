/*
 * Shows one user's profile in the fl_container view, with the user id passed in as an intent
 * extra. onCreate finishes the activity when the id is absent, and adds the first ProfileFragment
 * only on a fresh start. After that, pushFragment and popFragment move later fragments on and off
 * the back stack.
 */
package com.jalvito.sprt.ui.profile.container

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.BaseFragment
import com.jalvito.sprt.ui.common.base.FragmentStack
import com.jalvito.sprt.ui.profile.ProfileFragment

class ProfileActivity : BaseActivity(), FragmentStack {

    companion object {
        fun newIntent(context: Context, userId: String): Intent =
            Intent(context, ProfileActivity::class.java)
                .putExtra(EXTRA_USER_ID, userId)

        const val EXTRA_USER_ID = "extra-user-id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the extra there is no profile to load, so the activity closes at once.
        if(intent == null || !intent.hasExtra(EXTRA_USER_ID)) {
            finish()
            return
        }

        val userId = intent?.getStringExtra(EXTRA_USER_ID)

        // A null here means the extra held null or a non-String value.
        if(userId != null) {
            // After recreation the restored fragments and back stack stay.
            if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, ProfileFragment.newInstance(userId, true))
                .commit()
        } else {
            finish()
        }
    }

    override fun layoutId(): Int = R.layout.activity_profile

    override fun pushFragment(fragment: BaseFragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Returns true whether or not a pop happens, because popBackStack only schedules the pop.
     */
    override fun popFragment(): Boolean {
        supportFragmentManager.popBackStack()

        return true
    }

    override fun refreshFragment() {}
}
