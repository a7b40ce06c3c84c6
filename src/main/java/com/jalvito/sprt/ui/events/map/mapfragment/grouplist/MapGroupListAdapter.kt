/*
 * Feeds a RecyclerView with events in which a null entry stands for a loading row at the bottom,
 * and drives paging from scrolling. The scroll listener set up in init calls OnLoadMoreListener
 * when the end is near and sets isLoading. The caller is then expected to call addLoadingView,
 * append results with addAll, call removeLoadingView and set isLoading back to false, since the
 * adapter itself only ever sets it to true. setAll replaces the whole list through a DiffUtil
 * diff. getItemViewType turns null into the loading row, and every other entry becomes an event
 * card whose click goes to itemListener.
 */
package com.jalvito.sprt.ui.events.map.mapfragment.grouplist

import android.location.Location
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.ui.common.extension.formatDateTime
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.stringDateTime
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.model.ParticipationStatus
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import org.jetbrains.anko.sdk27.coroutines.onClick

class MapGroupListAdapter(
    val itemListener: ItemClickListener,
    private val recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_LOADING = 1
    /**
     * Nullable elements are required because a null marks the loading row.
     */
    private var events: ArrayList<Event?> = ArrayList()
    private var onLoadMoreListener: OnLoadMoreListener? = null
    var isLoading: Boolean = false
    /**
     * How many items before the end the last visible one may be before the next page is requested.
     */
    var visibleThreshold = 3
    var location: Location? = null


    init {
        // The RecyclerView must already have a LinearLayoutManager when the adapter is built, or
        // this cast throws.
        val linearLayoutManager: LinearLayoutManager = this.recyclerView
            .layoutManager as LinearLayoutManager

        var totalItemCount = 0
        var lastVisibleItem = 0

        // Request the next page once the last visible item is within visibleThreshold of the end
        this.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = linearLayoutManager.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                // With 20 items, threshold 3 and last visible position 17, 20 <= 20 fires.
                // isLoading stops every later scroll event from firing again.
                if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener?.onLoadMore()
                    }
                    // Set even without a listener, so nothing fires again until the caller resets
                    // it.
                    isLoading = true
                }
            }
        })
    }

    fun setOnLoadMoreListener(mOnLoadMoreListener: MapGroupListAdapter.OnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        val v: View
        when (viewType) {
            VIEW_TYPE_ITEM -> {
                v = LayoutInflater.from(parent.context).inflate(R.layout.fragment_event_map_details, parent, false)
                holder = EventViewHolder(v)
            }
            VIEW_TYPE_LOADING -> {
                v = LayoutInflater.from(parent.context).inflate(R.layout.item_loading, parent, false)
                holder = LoadingViewHolder(v)
            }
        }
        // getItemViewType only yields these two types, so holder is always assigned here.
        return holder!!
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is EventViewHolder) {
            // Event rows never hold null, because getItemViewType maps null to the loading holder.
            val event: Event? = events[position]

            val userViewVh = viewHolder as EventViewHolder
            userViewVh.bind(event!!)
        }
    }

    fun setAll(newEvents: List<Event>) {
        // Snapshot the old list before replacing it, so the diff compares two separate lists.
        val old = ArrayList<Event?>(events)
        events = ArrayList(newEvents)

        val result = DiffUtil.calculateDiff(
            EventDiffCallback(old, events)
        )

        // Inserts, removes and moves are dispatched per item, so unchanged rows keep their views.
        result.dispatchUpdatesTo(this)
    }

    fun addAll(events: List<Event>) {
        // Appends at the current end. With 10 items and 5 new ones, positions 10 to 14 are
        // notified.
        val fromPosition = this.events.size
        for (event in events) {
            this.events.add(event)
        }
        notifyItemRangeInserted(fromPosition, events.size)
    }

    fun add(event: Event?) {
        events.add(event)
        notifyItemInserted(events.size - 1)
    }

    fun clear() {
        events.clear()
        notifyDataSetChanged()
    }

    fun remove(position: Int) {
        events.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun getItemViewType(position: Int): Int {
        return if (events[position] == null) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM
    }

    override fun getItemCount(): Int {
        return events.size
    }

    /**
     * Throws on the loading row's position, because that entry is null.
     */
    fun getItem(position: Int): Event {
        return events[position]!!
    }

    fun addLoadingView() {
        // An empty list gets no spinner, so a first load never shows a list holding only the
        // loading row.
        if (events.size > 0) {
            //Add null , so the adapter will check view_type and show progress bar at bottom
            add(null)
        }
    }

    fun removeLoadingView() {
        // Removes the last entry only when it is the null loading marker.
        if (events.size > 0 && events[events.size - 1] == null) {
            //Remove loading item
            remove(events.size - 1)
        }
    }

    interface ItemClickListener {
        fun onItemClick(event: Event)
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }


    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            val progressBar: View = view.findViewById(R.id.progressBar)
        }
    }

    inner class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(event: Event) {
            val view = itemView

            val eventPictureUrl = event.eventPictureUrl
            if (!eventPictureUrl.isNullOrEmpty()) {

                // The placeholder is hidden right away and shown again only if Picasso reports an
                // error.
                Picasso.with(view.context).load(eventPictureUrl).fit().centerCrop()
                    .into(view.findViewById<View>(R.id.iv_main_background) as ImageView, object : Callback {
                        override fun onSuccess() {
                            view.findViewById<AppCompatImageView>(R.id.ivEmptyPhoto)?.visibility = View.GONE
                        }

                        override fun onError() {
                            view.findViewById<AppCompatImageView>(R.id.ivEmptyPhoto)?.visibility = View.VISIBLE
                        }
                    })
                view.findViewById<AppCompatImageView>(R.id.ivEmptyPhoto).visibility = View.GONE

            } else {
                view.findViewById<AppCompatImageView>(R.id.ivEmptyPhoto).visibility = View.VISIBLE
            }


            view.findViewById<TextView>(R.id.tvEventTitle).text = event.name

            view.findViewById<TextView>(R.id.tvSportType).gone()

            view.findViewById<TextView>(R.id.tvLocation).text = event.location?.name

            event.startDate?.let { dateTime ->
                view.findViewById<TextView>(R.id.tvEventDate).visible()
                view.findViewById<TextView>(R.id.tvEventDate).text =
                    if (DateUtils.isToday(dateTime.time))
                        view.context.getString(R.string.event_details_date_today) + dateTime.stringDateTime()
                    else if (DateUtils.isToday(dateTime.time - DateUtils.DAY_IN_MILLIS))
                        view.context.getString(R.string.event_details_date_tomorrow) + dateTime.stringDateTime()
                    else {
                        dateTime.formatDateTime()
                    }
            } ?: view.findViewById<TextView>(R.id.tvEventDate).gone()

            if (event.participationStatus == ParticipationStatus.JOINED) {
                view.findViewById<TextView>(R.id.tvJoinedStatus).visible()
                view.findViewById<TextView>(R.id.tvJoinedStatus).text =
                    "\uD83D\uDC4D " + view.context.getString(R.string.user_joined)

            } else {
                view.findViewById<TextView>(R.id.tvJoinedStatus).gone()
            }

            // The click handler is set again on each bind so that a recycled view reports the
            // event it now shows.
            view.findViewById<LinearLayout>(R.id.container).onClick {
                itemListener.onItemClick(event)
            }
        }

    }

    inner class EventDiffCallback(
        val oldList: ArrayList<Event?>,
        val newList: ArrayList<Event?>
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows count as the same item by eventId. Two loading rows compare as null == null and
            // so match.
            return oldList[oldItemPosition]?.eventId == newList[newItemPosition]?.eventId
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Content equality relies on Event's equals.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

    }
}
