/*
 * Hosts the event details screen in one container and chooses how the fragment is built from the
 * extras of the launching intent. newIntent puts all three extras, any of them possibly null.
 * onCreate checks them in a fixed order (whole Event, then event id, then sport location id) and
 * commits a replace into fl_container for the first one present. If the intent is null or no extra
 * is set, the activity finishes at once.
 */
package com.jalvito.sprt.ui.events.eventdetails.container

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.events.eventdetails.EventDetailsFragment

class EventDetailsActivity : BaseActivity() {
    companion object {
        const val EXTRA_EVENT_ID = "extra-event-id"
        const val EXTRA_SPORT_LOCATION_ID = "extra-sport-location-id"
        const val EXTRA_EVENT = "extra-event"

        fun newIntent(context: Context,
                      eventId: String? = null,
                      sportLocationId: String? = null,
                      eventData: Event? = null) =
            Intent(context, EventDetailsActivity::class.java).apply {
                putExtra(EXTRA_EVENT_ID, eventId)
                putExtra(EXTRA_SPORT_LOCATION_ID, sportLocationId)
                // An Event that is not Parcelable becomes null here, so onCreate falls through to
                // the id extras.
                putExtra(EXTRA_EVENT, eventData as? Parcelable)
            }
    }

    override fun layoutId(): Int = R.layout.activity_event_details

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.let {
            // Result of commit(), or null when no known extra was passed
            val transaction =
                supportFragmentManager.beginTransaction().run {
                    // Order matters: when an intent carries both an Event and an id, only the
                    // Event is used.
                    when {
                        intent.getParcelableExtra<Event?>(EXTRA_EVENT) != null -> {
                            EventDetailsFragment.newInstance(intent.getParcelableExtra(EXTRA_EVENT)).let {
                                replace(R.id.fl_container, it)
                            }
                        }

                        intent.getStringExtra(EXTRA_EVENT_ID) != null -> {
                            EventDetailsFragment.newInstance(intent.getStringExtra(EXTRA_EVENT_ID))
                                .let {
                                    replace(R.id.fl_container, it)
                                }
                        }

                        intent.getStringExtra(EXTRA_SPORT_LOCATION_ID) != null -> {
                            EventDetailsFragment.newInstanceWithSportLocation(intent.getStringExtra(EXTRA_SPORT_LOCATION_ID)).let {
                                replace(R.id.fl_container, it)
                            }
                        }

                        else -> null
                    }?.commit()
                }

            // commit() returns an Int id, so a non-null value means a fragment was placed;
            // otherwise control reaches finish().
            if (transaction != null) {
                return
            }
        }
        finish()
    }
}
