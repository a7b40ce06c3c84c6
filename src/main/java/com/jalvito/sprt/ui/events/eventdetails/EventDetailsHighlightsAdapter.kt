/*
 * RecyclerView adapter that shows one row per EventDetail, inflating item_event_highlights for
 * each holder and putting the detail's subtitle into that row's text view.
 */
package com.jalvito.sprt.ui.events.eventdetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.EventDetail

import kotlinx.android.synthetic.main.item_event_highlights.view.*

class EventDetailsHighlightsAdapter(private var highlights: ArrayList<EventDetail>) :
        RecyclerView.Adapter<EventDetailsHighlightsAdapter.HighlightsViewHolder>() {

    // Inflates with attachToRoot false because RecyclerView attaches the row itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HighlightsViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_event_highlights, parent, false)

        return HighlightsViewHolder(view)
    }

    override fun getItemCount(): Int = highlights.size

    override fun onBindViewHolder(holder: HighlightsViewHolder, position: Int) =
        holder.bind(highlights[position])

    class HighlightsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Accepts null, and a null highlight or subtitle sets the text to null, which leaves the
        // row blank.
        fun bind(highlight: EventDetail?) {
            itemView.tvItemEventHighlights.text = highlight?.subtitle
        }
    }
}
