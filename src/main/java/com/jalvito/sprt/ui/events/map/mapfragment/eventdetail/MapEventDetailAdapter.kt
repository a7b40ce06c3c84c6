/*
 * Turns a map of event groups into pager pages, one page per key, ordered by ascending key.
 * getItem and getItemId both walk the sorted keys to find the group at a position. The page is
 * built from the group's first event plus the group size. addEvents replaces the whole map and
 * notifies the pager, and getItemPosition returning POSITION_NONE makes every page rebuild with
 * the new data.
 */
package com.jalvito.sprt.ui.events.map.mapfragment.eventdetail

import android.location.Location
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.jalvito.sprt.service.model.Event

class MapEventDetailAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm) {

    var events = hashMapOf<Int, ArrayList<Event>>()
    var location: Location? = null

    override fun getItem(position: Int): Fragment {
        var event = Event()
        var groupCount = 0
        var i = 0
        // Keys {7, 3, 9} sort to 3, 7, 9, so position 1 gets key 7's group; a position past the
        // last key leaves the default Event() and a groupCount of 0.
        for ((_, value) in events.toSortedMap()) {
            if (position == i) {
                event = value.first()
                groupCount = value.size
                break
            }
            i++
        }
        return MapEventDetailFragment.newInstance(position, event, location, groupCount)
    }

    override fun getCount() = events.keys.size

    override fun getItemId(position: Int): Long {
        var event = Event()
        var i = 0
        for ((_, value) in events.toSortedMap()) {
            if (position == i) {
                event = value.first()
                break
            }
            i++
        }
        // FragmentPagerAdapter uses this id to tag cached page fragments, so an event without an
        // id falls back to its position.
        return event.id?.toLong() ?: position.toLong()
    }

    fun addEvents(events: HashMap<Int, ArrayList<Event>>) {
        this.events = events
        notifyDataSetChanged()
    }

    // Forces the pager to recreate every page after notifyDataSetChanged
    override fun getItemPosition(`object`: Any) = POSITION_NONE

}
