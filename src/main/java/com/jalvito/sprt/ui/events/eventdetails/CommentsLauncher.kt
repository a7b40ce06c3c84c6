package com.jalvito.sprt.ui.events.eventdetails

import android.view.View
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.ui.events.eventdetails.comments.CommentsActivity
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.startActivityForResult

// Opens the comments screen for the event; 1853 is the request code of its result.
internal fun launchComments(event: Event, fragment: EventDetailsFragment): suspend CoroutineScope.(View?) -> Unit = {
    fragment.requireActivity()
        .startActivityForResult<CommentsActivity>(
            1853,
            "extra-event" to event,
            "extra-comments" to fragment.adapter.comments
        )
}
