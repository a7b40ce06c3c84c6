/*
 * Renders a row of up to four round avatar slots plus a "+N" label for the participants beyond
 * four, from a layout inflated into this FrameLayout when it is constructed. Every constructor
 * runs init, so the child views exist before bindParticipants looks them up by id. Each bind first
 * resets all slots to visible, hides the slots past the list's end, then loads a picture or the
 * placeholder into each remaining slot by its index in the list.
 */
package com.jalvito.sprt.ui.common.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.EventParticipant
import com.jalvito.sprt.service.model.PublicProfile
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

class ParticipantsAvatarsView : FrameLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    /**
     * Inflates the layout with this view as the parent, so the slot and label ids used in
     * bindParticipants are found among its children.
     */
    private fun init() {
        View.inflate(context, R.layout.view_participants_avatars, this)
    }

    fun bindParticipants(users: List<EventParticipant>, host: PublicProfile) {
        val avatarsViews = arrayListOf<RoundedImageView>(
            findViewById(R.id.iv_owner_avatar) as RoundedImageView,
            findViewById(R.id.iv_participant_first_avatar) as RoundedImageView,
            findViewById(R.id.iv_participant_second_avatar) as RoundedImageView,
            findViewById(R.id.iv_participant_third_avatar) as RoundedImageView
        )

        // Making every slot visible first lets a later bind with a longer list show slots that an
        // earlier, shorter bind hid.
        for (avatar in avatarsViews) {
            avatar.visible()
        }

        // Hide the avatar slots that have no participant to show
        if (users.size < 4) {
            // With 2 users this walks indices 3 then 2 and hides both, leaving slots 0 and 1; with
            // an empty list all four slots are hidden.
            for (index in avatarsViews.size - 1 downTo users.size) {
                avatarsViews[index].gone()
            }
        }

        // Only visible slots reach users[index], and those all have an index below users.size, so
        // the lookup stays in range.
        for (index in 0..(avatarsViews.size - 1)) {
            val avatarMarker = avatarsViews[index]
            if (avatarMarker.visibility == View.GONE) {
                continue
            }

            val largeAvatarUrl = users[index].userProfile?.profileSmallPictureUrl
            // A missing or empty URL shows the placeholder, so no earlier image stays in the slot.
            if (largeAvatarUrl?.isNotEmpty() == true) {
                // Picasso loads the picture asynchronously into the slot and replaces any pending
                // request for that view.
                Picasso.with(context).load(largeAvatarUrl).into(avatarMarker)
            } else {
                Picasso.with(context).cancelRequest(avatarMarker)
                avatarMarker.setImageResource(R.drawable.ic_profile_placeholder)
            }
        }

        // With 6 users this is 2 and the label reads "+2"; with 4 or fewer the label is hidden.
        val remainingParticipantsCount = users.size - 4
        if (remainingParticipantsCount > 0) {
            (findViewById(R.id.tv_remaining_participants) as TextView).text = "+$remainingParticipantsCount"
            (findViewById(R.id.tv_remaining_participants) as TextView).visible()
        } else {
            (findViewById(R.id.tv_remaining_participants) as TextView).gone()
        }
    }
}
