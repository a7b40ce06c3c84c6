/*
 * Shows event participants in a RecyclerView, one row each with name, city, avatar and a blocked
 * marker. The fragment hands in the whole list through addParticipants, which redraws every row.
 * Rows report clicks by position to a single ItemClickListener, and getItem maps that position
 * back to the participant.
 */
package com.jalvito.sprt.ui.events.eventparticipants

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.EventParticipant
import com.jalvito.sprt.ui.common.extension.clearGreyout
import com.jalvito.sprt.ui.common.extension.greyout
import com.jalvito.sprt.ui.common.extension.setImageUrl
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible

import kotlinx.android.synthetic.main.event_participants_item.view.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class EventParticipantsAdapter : RecyclerView.Adapter<EventParticipantsAdapter.ParticipantViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Holds the list given to addParticipants itself, not a copy, so the adapter and the caller
     * share one list. It starts empty, so getItemCount is zero before any data arrives.
     */
    var participants: List<EventParticipant> = ArrayList()
    var itemClickListener: ItemClickListener? = null

    class ParticipantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Fills a recycled row from one participant. Name, city, avatar and blocked state are all
         * set on each call, with empty-string and placeholder fallbacks, so nothing from the
         * previous participant stays on the row.
         */
        fun bind(item: EventParticipant?): View? {
            itemView.tv_participant_name.text = String.format("%s", item?.userProfile?.getName())
            itemView.tv_participant_city.text = (item?.userProfile?.location?.city ?: "")
            // A missing URL becomes an empty string, and the placeholder drawable is passed along
            // with it.
            itemView.iv_participant_avatar.setImageUrl(item?.userProfile?.profileSmallPictureUrl
                    ?: "", R.drawable.ic_profile_placeholder)
            // When the item or isBlocked is null the participant is shown as not blocked, so a
            // recycled holder does not keep the greyout and label state of the row it showed before.
            return (item?.userProfile?.isBlocked ?: false).let { blocked ->
                if (blocked) {
                    itemView.iv_participant_avatar.greyout()
                    itemView.vBlockedLabel.visible()
                } else {
                    itemView.iv_participant_avatar.clearGreyout()
                    itemView.vBlockedLabel.gone()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantViewHolder {
        return ParticipantViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.event_participants_item,
                        parent, false))
    }

    override fun getItemCount(): Int {
        return participants.size
    }

    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
        holder.bind(participants[position])
        // The listener is set again on every bind and captures the position of that bind. Because
        // addParticipants calls notifyDataSetChanged, every row is rebound and the captured
        // positions match the current list.
        holder.itemView.onClick {
            itemClickListener?.onItemClick(position)
        }
    }

    fun addParticipants(participants: ArrayList<EventParticipant>) {
        this.participants = participants
        notifyDataSetChanged()
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until getItemCount.
     */
    fun getItem(position: Int): EventParticipant = participants[position]
}
