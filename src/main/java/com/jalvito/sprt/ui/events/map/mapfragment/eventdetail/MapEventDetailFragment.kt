/*
 * Shows one map event card from the arguments that newInstance stores. onViewCreated fills the
 * card with the picture, title, date and location name. It shows either the single-event card or,
 * when the group holds more than one event, a group card with the count. A tap on the single card
 * opens event details, and a tap on the group card opens the group list. Both taps do nothing
 * unless the host activity is a FragmentStack.
 */
package com.jalvito.sprt.ui.events.map.mapfragment.eventdetail

import android.location.Location
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import com.jalvito.sprt.R
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.ui.common.base.BaseFragment
import com.jalvito.sprt.ui.common.base.FragmentStack
import com.jalvito.sprt.ui.common.extension.formatDateTime
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.stringDateTime
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.events.eventdetails.EventDetailsFragment
import com.jalvito.sprt.ui.events.map.mapfragment.grouplist.MapGroupListFragment
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.fragment_event_map_details.view.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class MapEventDetailFragment :
    BaseFragment() {

    companion object {
        val STEP_KEY = "STEP_KEY"
        val EXTRA_EVENT = "extra-event"
        val EXTRA_EVENT_GROUP_COUNT = "extra-event-group-count"
        val EXTRA_LOCATION = "extra-location"

        /**
         * Stores the position, the Serializable event, the optional location and the group size
         * under the key constants that onViewCreated reads back.
         */
        fun newInstance(position: Int, event: Event, location: Location?, groupCount: Int): MapEventDetailFragment {
            val bundle = Bundle()
            bundle.putInt(STEP_KEY, position)
            bundle.putSerializable(EXTRA_EVENT, event)
            bundle.putParcelable(EXTRA_LOCATION, location)
            bundle.putInt(EXTRA_EVENT_GROUP_COUNT, groupCount)
            return MapEventDetailFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_event_map_details
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null cast holds only for fragments built through newInstance, which always put
        // an event in the arguments.
        val event = arguments?.getSerializable(EXTRA_EVENT) as Event
        val location = arguments?.getParcelable<Location>(EXTRA_LOCATION)
        val groupCount = arguments?.getInt(EXTRA_EVENT_GROUP_COUNT)

        // With a URL, the placeholder is hidden at once and shown again only if Picasso reports an
        // error. The callbacks reach the view through the fragment's nullable view, because the
        // load can finish after that view is gone.
        if (!event.eventPictureUrl.isNullOrEmpty()) {
            Picasso.with(activity).load(event.eventPictureUrl).fit().centerCrop()
                .into(requireView().iv_main_background, object : Callback {

                    override fun onSuccess() {
                        this@MapEventDetailFragment.view?.ivEmptyPhoto?.visibility = View.GONE
                    }

                    override fun onError() {
                        this@MapEventDetailFragment.view?.ivEmptyPhoto?.visibility = View.VISIBLE
                    }
                })
            requireView().ivEmptyPhoto.visibility = View.GONE
        } else
            requireView().ivEmptyPhoto.visibility = View.VISIBLE

        requireView().tvEventTitle.text = event.name

        // Sport locations open details by id alone, while other events also pass the user's
        // location.
        requireView().container.onClick {
            if (activity is FragmentStack) {

                Events.clickMapEventCard()
                if (event.isSportLocation) {
                    (activity as FragmentStack).pushFragment(EventDetailsFragment.newInstanceWithSportLocation(event.id.toString()))
                } else {
                    (activity as FragmentStack).pushFragment(EventDetailsFragment.newInstance(event.id.toString(), location))

                }
            }
        }
        if (event.startDate == null)
            requireView().tvEventDate.gone()
        else {
            // A start time later today gives the "today" string plus stringDateTime. A time
            // tomorrow becomes a today time once one day is subtracted, so it gets the "tomorrow"
            // string. Any other date uses formatDateTime.
            requireView().tvEventDate.text = event.startDate?.let {
                if (DateUtils.isToday(it.time))
                    context?.getString(R.string.event_details_date_today) + it.stringDateTime()
                else if (DateUtils.isToday(it.time - DateUtils.DAY_IN_MILLIS))
                    context?.getString(R.string.event_details_date_tomorrow) + it.stringDateTime()
                else
                    it.formatDateTime()
            }
        }
        requireView().tvLocation.text = event.location?.name
        // The sport type row is hidden on this card in every case.
        requireView().tvSportType.gone()

        // A null count reads as 0. A count of 3 shows "3" and swaps the single card for the group
        // card, while 0 or 1 keeps the single card.
        if (groupCount ?: 0 > 1) {
            requireView().tv_group_title_value.text = groupCount.toString()
            requireView().group_container.visible()
            requireView().container.gone()

        } else {
            requireView().group_container.gone()
            requireView().container.visible()
        }

        // Logs the event's eventGroupCount and opens the group list for the first event, passing
        // the same location.
        requireView().group_container.onClick {
            if (activity is FragmentStack) {
                Events.clickMapEventCardMore(event.eventGroupCount)
                (activity as FragmentStack).pushFragment(MapGroupListFragment.newInstance(event, location))
            }
        }


        // For sport-location groups, the group title is replaced with a fixed label and the
        // description is hidden.
        if (event.isSportLocation) {
            requireView().tv_group_title.text = "Bewegungsorte"
            requireView().tv_group_title_description.gone()
        }
    }
}
