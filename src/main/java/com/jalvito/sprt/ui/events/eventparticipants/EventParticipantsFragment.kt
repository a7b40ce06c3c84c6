/*
 * Shows the people going to an event. newInstance stores the participant list in the fragment
 * arguments. onViewCreated reads it back, sets the toolbar title from its size, and hands it to an
 * EventParticipantsAdapter with this fragment as the click listener. A row click is turned back
 * into a participant and forwarded to the hosting EventParticipantsActivity to open that user's
 * profile.
 */
package com.jalvito.sprt.ui.events.eventparticipants

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.EventParticipant
import com.jalvito.sprt.ui.common.base.BaseFragment
import com.jalvito.sprt.ui.events.eventparticipants.container.EventParticipantsActivity
import com.jalvito.sprt.ui.events.eventparticipants.container.EventParticipantsActivity.Companion.EXTRA_PARTICIPANTS

class EventParticipantsFragment : BaseFragment(), EventParticipantsAdapter.ItemClickListener {
    companion object {
       fun newInstance(participantsArray: ArrayList<EventParticipant>): EventParticipantsFragment {
           val bundle = Bundle()
           // The list travels as a Serializable under EXTRA_PARTICIPANTS, the same key
           // onViewCreated reads.
           bundle.putSerializable(EXTRA_PARTICIPANTS, participantsArray)

           val participantsFragment = EventParticipantsFragment()
           participantsFragment.arguments = bundle
           return participantsFragment
       }

    }

    private lateinit var adapter: EventParticipantsAdapter
    private lateinit var viewModel: EventParticipantsFragmentViewModel
    var participants: ArrayList<EventParticipant> = ArrayList()

    override fun layoutId(): Int = R.layout.fragment_event_participants

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in onAttach, so the view model exists before any view callback uses the fragment.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(EventParticipantsFragmentViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.toolbar)
                .setNavigationOnClickListener {
                    // The toolbar's navigation icon uses the activity's back handling, so it
                    // behaves like the system back button.
                    activity?.onBackPressed()
                }

        // Requires creation through newInstance: if the arguments or the entry are missing, the
        // cast to a non-null list throws.
        participants = (arguments?.getSerializable(EXTRA_PARTICIPANTS) as ArrayList<EventParticipant>)

        val attendees = participants.size

        // The count is passed twice, once to pick the plural form and once as the format argument.
        // So 1 and 5 participants get different wording with the number filled in.
        val attendeesLabel = resources.getQuantityString(R.plurals.label_people, attendees, attendees)

        requireView().findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.event_details_people_going_label, attendeesLabel)

        requireView().findViewById<RecyclerView>(R.id.rv_participants).layoutManager = LinearLayoutManager(context)
        adapter = EventParticipantsAdapter()
        adapter.itemClickListener = this
        requireView().findViewById<RecyclerView>(R.id.rv_participants).adapter = adapter

        // Passes the fragment's own list, which the adapter keeps by reference.
        adapter.addParticipants(participants)
    }

    override fun onItemClick(position: Int) {
        // The position is the one captured when the row was bound. The activity cast requires this
        // fragment to be hosted by EventParticipantsActivity, otherwise it throws
        // ClassCastException.
        val profile = adapter.getItem(position)
        (activity as EventParticipantsActivity).openProfile(profile.userProfile?.userId.toString())
    }
}
