/*
 * Hosts one fragment at a time for an event's participants. It reads the serialized participant
 * list from the launching intent and shows it in a list fragment. Opening a participant swaps in a
 * profile fragment that Back can undo.
 */
package com.jalvito.sprt.ui.events.eventparticipants.container

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.EventParticipant
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.events.eventparticipants.EventParticipantsFragment
import com.jalvito.sprt.ui.profile.ProfileFragment

class EventParticipantsActivity : BaseActivity() {

    companion object {
        val EXTRA_PARTICIPANTS = "extra-participants"
    }

    private lateinit var viewModel: EventParticipantsActivityViewModel

    var participants = ArrayList<EventParticipant>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        participants = intent.getSerializableExtra(EXTRA_PARTICIPANTS) as ArrayList<EventParticipant>

        // Only on first creation: after recreation the fragment manager restores the fragment it
        // already holds, and a fresh replace would discard that restored state.
        if (savedInstanceState == null) {
            pushFragment(EventParticipantsFragment.newInstance(participants), false)
        }
    }

    /**
     * Replaces whatever occupies fl_container. With addToBackStack the entry is named after the
     * fragment's simple class name, so Back returns to the previous fragment.
     */
    fun pushFragment(fragment: Fragment, addToBackStack: Boolean) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, fragment).apply {
                    if (addToBackStack) {
                        addToBackStack(fragment.javaClass.simpleName)
                    }
                }
                .commit()
    }

    fun openProfile(uuid: String) {
        pushFragment(ProfileFragment.newInstance(uuid, true), true)
    }

    override fun layoutId() = R.layout.activity_event_participants
}
