/*
 * Hosts one map-related fragment opened from EventsMapActivity. A boolean extra chooses
 * EventDetailsFragment or MapGroupListFragment, and a bundle extra becomes its arguments.
 * Fragments pushed later replace it in the container with animations and go on the back stack.
 */
package com.jalvito.sprt.ui.events.map

import android.os.Bundle

import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.BaseFragment
import com.jalvito.sprt.ui.common.base.FragmentStack
import com.jalvito.sprt.ui.events.eventdetails.EventDetailsFragment
import com.jalvito.sprt.ui.events.map.mapfragment.grouplist.MapGroupListFragment

class MapEventContainerActivity : BaseActivity(), FragmentStack {

    /**
     * Left empty here; the interface requires it.
     */
    override fun refreshFragment() {

    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // A missing extra reads as false, which selects MapGroupListFragment.
        val isEventDetails = intent.getBooleanExtra(EXTRA_FRAGMENT_TYPE, false)

        val fragment: BaseFragment = if (isEventDetails) EventDetailsFragment() else MapGroupListFragment()
        // If no bundle extra was sent, the arguments end up null.
        fragment.arguments = intent.getBundleExtra(EXTRA_FRAGMENT_DATA)

        // The first fragment is not added to the back stack, so Back from it finishes the
        // activity. After recreation the restored fragments stay.
        if (bundle == null) supportFragmentManager
            .beginTransaction()
            .replace(R.id.fl_container, fragment)
            .commit()
    }

    /**
     * Back stack entries let Back return to the previous fragment, with the last two animations
     * played on the way out.
     */
    override fun pushFragment(fragment: BaseFragment) {
        supportFragmentManager
            .beginTransaction()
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

    /**
     * Requests a pop without checking the stack depth and always reports true.
     */
    override fun popFragment(): Boolean {
        supportFragmentManager.popBackStack()
        return true
    }

    override fun layoutId() = R.layout.activity_map_event_container

    companion object {
        /**
         * EventsMapActivity writes both keys when it starts this activity.
         */
        const val EXTRA_FRAGMENT_TYPE = "fragment_type"
        const val EXTRA_FRAGMENT_DATA = "fragment_data"
    }
}
