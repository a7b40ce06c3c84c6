/*
 * Hosts the events search flow in fl_container and keeps actualFragment pointing at the shown
 * fragment so that activity results can be forwarded to it. onCreate reuses a fragment the
 * FragmentManager restored or adds a fresh EventsSearchFragment without a back stack entry.
 * pushFragment replaces the shown fragment and records an entry; popFragment pops at once and
 * reads the container again. Back unwinds pushed fragments before it finishes the activity.
 */
package com.jalvito.sprt.ui.events.search.container

import android.content.Intent
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.BaseFragment
import com.jalvito.sprt.ui.common.base.FragmentStack
import com.jalvito.sprt.ui.events.search.EventsSearchFragment

class EventsSearchActivity : BaseActivity(), FragmentStack {
    /**
     * Set on create, on every push and on pop; onActivityResult forwards results to it.
     */
    private lateinit var actualFragment: Fragment
    private lateinit var viewModel: EventsSearchActivityViewModel

    @LayoutRes
    override fun layoutId(): Int = R.layout.activity_events_search

    override fun refreshFragment() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is taken from this activity's ViewModelProvider through the injected
        // factory, so it outlives configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[EventsSearchActivityViewModel::class.java]

        // Only a restored instance is searched, because after recreation the FragmentManager
        // re-adds the old fragment and adding a new one would put two fragments in the container.
        val restored = if (savedInstanceState != null) supportFragmentManager.findFragmentById(R.id.fl_container) else null
        if (restored != null) {
            actualFragment = restored
        } else {
            actualFragment = EventsSearchFragment()

            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fl_container, actualFragment).commit()
        }
    }

    override fun popFragment(): Boolean {
        if (supportFragmentManager.backStackEntryCount > 0) {
            // The pop must be immediate, so that the next line reads the previous fragment and not
            // the one being removed.
            supportFragmentManager.popBackStackImmediate()
            supportFragmentManager.findFragmentById(R.id.fl_container)?.let { actualFragment = it }
            return true
        }

        return false
    }

    override fun pushFragment(fragment: BaseFragment) {
        actualFragment = fragment

        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.activity_open_enter,
                R.anim.activity_open_exit,
                R.anim.activity_close_enter,
                R.anim.activity_close_exit
            )
            .replace(R.id.fl_container, actualFragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onBackPressed() {
        if (!popFragment()) {
            super.onBackPressed()
        }
    }

    /**
     * Results reach only actualFragment, which is the fragment currently shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to this one fragment, whatever the requestCode.
        actualFragment.onActivityResult(requestCode, resultCode, data)
    }
}
