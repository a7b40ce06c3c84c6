/*
 * Shows events on a map. It reads the event list, filter map, sport list, source type and
 * destination from intent extras, builds a MapFragment from them and puts it in the container.
 * pushFragment does not stack fragments here; it starts MapEventContainerActivity with a type flag
 * and the fragment's arguments. On finish, the sports and query map held by mapFragment are
 * returned as an OK result under the same keys the intent was read with, so the caller receives
 * any filter changes made on the map.
 */
package com.jalvito.sprt.ui.events.map

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.BaseFragment
import com.jalvito.sprt.ui.common.base.FragmentStack
import com.jalvito.sprt.ui.events.eventdetails.EventDetailsFragment
import com.jalvito.sprt.ui.events.map.mapfragment.MapFragment
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.service.model.Sport

class EventsMapActivity : BaseActivity(), FragmentStack {

    /**
     * Assigned in onCreate and read again by finish to build the result.
     */
    lateinit var mapFragment: MapFragment

    /**
     * Left empty here; the interface requires it.
     */
    override fun refreshFragment() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var events = listOf<Event>()
        var params = hashMapOf<String, String>()
        var sports = arrayListOf<Sport>()

        if (intent.hasExtra(EXTRA_EVENTS)) {
            events = intent.getParcelableArrayListExtra(EXTRA_EVENTS)
        }

        if (intent.hasExtra("filters-hash-result")) {
            params = intent.getSerializableExtra("filters-hash-result") as HashMap<String, String>
        }

        if (intent.hasExtra("filters-sportids-result")) {
            sports = intent.getSerializableExtra("filters-sportids-result") as ArrayList<Sport>
        }

        // Defaults apply when the caller omits the extras: source type "events" and destination 0.
        var sourceType = "events"
        if (intent.hasExtra("source_type")) {
            sourceType = intent.getStringExtra("source_type")
        }

        var destination = 0
        if (intent.hasExtra("extra-destination")) {
            destination = intent.getIntExtra("extra-destination", 0)
        }

        mapFragment = MapFragment.newInstance(events, params, sports, destination, sourceType)
        showGlobalProgress()
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, mapFragment).commit()
        hideGlobalProgress()
    }

    /**
     * True only when an entry was popped; false lets Back finish the activity, which triggers the
     * result in finish.
     */
    override fun popFragment(): Boolean {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            return true
        }

        return false
    }

    override fun pushFragment(fragment: BaseFragment) {
        // Only the type flag and the arguments bundle cross over, so the container activity
        // rebuilds the fragment; anything other than an EventDetailsFragment is rebuilt there as a
        // MapGroupListFragment.
        val intent = Intent(this, MapEventContainerActivity::class.java)
        intent.putExtra(MapEventContainerActivity.EXTRA_FRAGMENT_TYPE, fragment is EventDetailsFragment)
        intent.putExtra(MapEventContainerActivity.EXTRA_FRAGMENT_DATA, fragment.arguments)
        startActivity(intent)
    }

    override fun layoutId() = R.layout.activity_maps

    override fun onBackPressed() {
        if (popFragment() == false)
            super.onBackPressed()
    }

    /**
     * Runs on every finish, including Back, so the caller always gets RESULT_OK with the current
     * filters.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra("filters-sportids-result", mapFragment.sports)
        intent.putExtra("filters-hash-result", mapFragment.params.queryMap)
        setResult(Activity.RESULT_OK, intent)

        super.finish()
    }

    companion object {
        /**
         * Key for the parcelable event list read in onCreate.
         */
        val EXTRA_EVENTS = "extra-events"
    }
}
