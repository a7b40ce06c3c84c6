/*
 * RecyclerView adapter that shows the event details list given at construction, one inflated row
 * per entry. Each row loads its icon URL with Glide, sets the title, and shows the subtitle only
 * when one is present.
 */
package com.jalvito.sprt.ui.events.eventdetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.EventDetail
import com.jalvito.sprt.ui.common.extension.visible
import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.item_event_details.view.*

class EventDetailsAdapter(private var details: ArrayList<EventDetail>) :
    RecyclerView.Adapter<EventDetailsAdapter.DetailsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_event_details, parent, false)
        return DetailsViewHolder(view)
    }

    // The row count always equals the list size, because nothing here adds to or removes from the
    // list after construction.
    override fun getItemCount() = details.size

    override fun onBindViewHolder(holder: DetailsViewHolder, position: Int) {
        val item = details[position]
        holder.bind(item)
    }

    class DetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * A null detail is accepted: the icon URL and title become null and the subtitle stays
         * hidden.
         */
        fun bind(detail: EventDetail?): Unit? {
            return itemView.run {
                Glide.with(itemView.context)
                    .load(detail?.iconUrl)
                    .into(ivItemEventDetailsIcon)

                tvItemEventDetailsTitle.text = detail?.title

                // Not all of the event details have a description.
                tvItemEventDetailsSubtitle.visibility = View.GONE
                // The subtitle is hidden first and shown again only when present, because a
                // recycled holder may still show the subtitle of a row it bound earlier.
                detail?.subtitle?.let {
                    tvItemEventDetailsSubtitle.visible()
                    tvItemEventDetailsSubtitle.text = it
                }
            }
        }
    }
}
