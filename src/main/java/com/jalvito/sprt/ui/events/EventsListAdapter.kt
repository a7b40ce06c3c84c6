/*
 * Feeds a RecyclerView with events and supports endless scrolling. A scroll listener installed at
 * construction calls OnLoadMoreListener when the end of the list nears. addLoadingView appends a
 * null entry that is shown as a spinner row, removeLoadingView drops it again, and addAll appends
 * the next page. A null entry in events always maps to the loading view type, so binding and
 * getItem unwrap with !!, while getItems skips nulls. The mode string picks one of three row
 * layouts and two binders. setAll diffs old and new snapshots through EventDiffCallback, so only
 * changed rows are notified.
 */
package com.jalvito.sprt.ui.events

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.emoji.widget.EmojiTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.ui.common.extension.formatDateTime
import com.jalvito.sprt.ui.common.extension.formatEventItemTime
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.stringDateTime
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.events.eventssection.EventsSectionFragment.Companion.EXTRA_HOME_SUGGESTED_EVENTS
import com.jalvito.sprt.ui.events.eventssection.EventsSectionFragment.Companion.EXTRA_MY_EVENTS_CREATED
import com.jalvito.sprt.ui.events.eventssection.EventsSectionFragment.Companion.EXTRA_MY_EVENTS_FINISHED
import com.jalvito.sprt.ui.events.eventssection.EventsSectionFragment.Companion.EXTRA_MY_EVENTS_JOINED
import com.jalvito.sprt.ui.events.eventssection.EventsSectionFragment.Companion.EXTRA_PROFILE_EVENTS_CREATED
import com.jalvito.sprt.ui.events.eventssection.EventsSectionFragment.Companion.EXTRA_PROFILE_EVENTS_FINISHED
import com.jalvito.sprt.ui.events.eventssection.EventsSectionFragment.Companion.EXTRA_PROFILE_EVENTS_JOINED
import com.jalvito.sprt.ui.model.ParticipationStatus
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.squareup.picasso.Picasso

/**
 * events is mutated in place by add, addAll, remove, update, clear and the loading-view methods,
 * while setAll swaps in a fresh copy instead.
 */
class EventsListAdapter(
    private val itemListener: ItemClickListener,
    private val recyclerView: RecyclerView,
    private val mode: String = "all-event",
    private var events: ArrayList<Event?> = ArrayList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only one load-more listener is held, and calling setOnLoadMoreListener again replaces it.
     */
    private var onLoadMoreListener: OnLoadMoreListener? = null
    /**
     * Once set to true, isLoading stays true until code outside this class sets it back to false,
     * because nothing in the class resets it. No further onLoadMore calls are made while it is
     * true.
     */
    var isLoading = false
    var visibleThreshold = 3

    init {
        // Removes every scroll listener already on this RecyclerView, including ones not added by
        // this adapter, so only the listener below triggers loading.
        this.recyclerView.clearOnScrollListeners()
        // Asks for more items once the last visible item comes within visibleThreshold of the end
        this.recyclerView
                .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Example: with 20 items, the last visible position at 17 and
                        // visibleThreshold 3, 20 <= 17 + 3 holds and a load is requested.
                        if (!isLoading && totalItemCount <= lastVisibleItemPosition + visibleThreshold) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener!!.onLoadMore()
                            }
                            // The flag is raised even when no listener is set, which blocks later
                            // triggers just the same.
                            isLoading = true
                        }
                    }
                })
    }

    private val totalItemCount: Int
        get() {
            // GridLayoutManager is checked first, and any other manager is cast to
            // LinearLayoutManager. A manager of another type, or none, makes the cast throw.
            val totalItemCount = if (recyclerView.layoutManager is GridLayoutManager) {
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                layoutManager.itemCount
            } else {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                layoutManager.itemCount
            }
            return totalItemCount
        }

    private val lastVisibleItemPosition: Int
        get() {
            // findLastVisibleItemPosition counts partly visible rows, so the threshold is measured
            // from the last row showing at all.
            val lastVisibleItemPosition = if (recyclerView.layoutManager is GridLayoutManager) {
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                layoutManager.findLastVisibleItemPosition()
            } else {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                layoutManager.findLastVisibleItemPosition()
            }
            return lastVisibleItemPosition
        }

    fun setOnLoadMoreListener(mOnLoadMoreListener: OnLoadMoreListener) {
        onLoadMoreListener = mOnLoadMoreListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var vh: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            VIEW_TYPE_ITEM -> {
                val v: View
                // Each of these six section modes gets the compact my-events row bound by
                // MyEventViewHolder.
                if (mode == EXTRA_MY_EVENTS_JOINED
                        || mode == EXTRA_MY_EVENTS_CREATED
                        || mode == EXTRA_MY_EVENTS_FINISHED
                        || mode == EXTRA_PROFILE_EVENTS_JOINED
                        || mode == EXTRA_PROFILE_EVENTS_CREATED
                        || mode == EXTRA_PROFILE_EVENTS_FINISHED) {
                    v = inflater.inflate(R.layout.my_events_list_item, parent, false)
                    vh = MyEventViewHolder(v)
                } else {
                    // The home suggested mode uses the horizontal layout, and every other mode
                    // uses the standard row. Both are bound by EventViewHolder.
                    val layout = if (mode == EXTRA_HOME_SUGGESTED_EVENTS) {
                        R.layout.suggested_events_horizontal_list_item
                    } else {
                        R.layout.events_list_item
                    }
                    v = inflater.inflate(layout, parent, false)
                    vh = EventViewHolder(v)
                }
            }
            VIEW_TYPE_LOADING -> {
                val vLoading: View = inflater.inflate(R.layout.item_loading, parent, false)
                vh = LoadingViewHolder(vLoading)
            }
        }
        // getItemViewType only returns the two handled types. Any other viewType would leave vh
        // null and make !! throw.
        return vh!!
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is EventViewHolder) {
            val item = events[position]
            viewHolder.bind(item!!)
            // The listener is reset on every bind because holders are recycled. It captures this
            // position's item, so a click reports the event last bound here.
            viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    itemListener.onItemClick(item)
                }
            })
        } else if (viewHolder is MyEventViewHolder) {
            val item = events[position]
            viewHolder.bind(item!!)
            viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    itemListener.onItemClick(item)
                }
            })
        } else if (viewHolder is LoadingViewHolder) {
        }
    }

    fun setAll(newEvents: List<Event?>) {
        // Copying the current list before replacing it gives DiffUtil a stable old snapshot.
        // Copying newEvents keeps later changes by the caller out of the adapter.
        val oldEvents = ArrayList(this.events)
        this.events = ArrayList(newEvents)
        val diffUtilCallback = EventDiffCallback(oldEvents, this.events)
        val diffResult = DiffUtil.calculateDiff(diffUtilCallback)
        diffResult.dispatchUpdatesTo(this)
    }

    fun addAll(events: List<Event?>) {
        val oldSize = this.events.size
        for (event in events) {
            this.events.add(event)
        }
        // The parameter shadows the field, so events.size is the count added. Example: 10 existing
        // rows plus 5 new ones notifies positions 10 to 14.
        notifyItemRangeInserted(oldSize, events.size)
    }

    fun add(event: Event?) {
        this.events.add(event)
        notifyItemInserted(this.events.size - 1)
    }

    fun clear() {
        events.clear()
        // The whole data set is reported as changed, so nothing is animated.
        notifyDataSetChanged()
    }

    /**
     * An out-of-range position makes removeAt throw before any notification is sent.
     */
    fun remove(position: Int) {
        events.removeAt(position)
        notifyItemRemoved(position)
    }

    fun update(event: Event) {
        val size = events.size
        // Only the first entry with a matching eventId is replaced and refreshed. If nothing
        // matches, the list and the views are left unchanged.
        for (i in 0 until size) {
            if (events[i]?.eventId == event.eventId) {
                events.removeAt(i)
                events.add(i, event)
                notifyItemChanged(i)
                break
            }
        }
    }

    override fun getItemCount(): Int {
        return events.size
    }

    /**
     * Loading placeholders, which are the null entries, are left out of the returned copy.
     */
    fun getItems(): ArrayList<Event> {
        val list = ArrayList<Event>()
        for (item in events) {
            item?.let { list.add(item) }
        }
        return list
    }

    fun getItem(position: Int): Event {
        // Calling this on the loading row throws, because that entry is null.
        return events[position]!!
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    interface ItemClickListener {
        fun onItemClick(item: Event?)
    }

    class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: Event) {
            val context = itemView.context
            val eventPictureUrl = item.eventPictureUrl
            // A null or empty URL takes the else branch. Otherwise the progress overlay is shown
            // until the listener hides it on either outcome.
            if (!eventPictureUrl.isNullOrEmpty()) {
                itemView.findViewById<FrameLayout>(R.id.progress).visible()
                Glide.with(context)
                        .load(eventPictureUrl)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean
                            ): Boolean {
                                itemView.findViewById<FrameLayout>(R.id.progress)?.gone()
                                itemView.findViewById<AppCompatImageView>(R.id.ivEmptyPhoto)?.visibility = View.VISIBLE
                                // Returning false lets Glide go on and update the target itself.
                                // The listener only toggles the overlay and the empty-photo view.
                                return false
                            }

                            override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                            ): Boolean {
                                itemView.findViewById<FrameLayout>(R.id.progress)?.gone()
                                itemView.findViewById<AppCompatImageView>(R.id.ivEmptyPhoto)?.visibility = View.GONE
                                return false
                            }
                        })
                        .into(itemView.findViewById<View>(R.id.iv_main_background) as ImageView)
            } else {

                // Clearing cancels any load still pending from the event this recycled holder
                // showed before, and empties the image.
                Glide.with(context).clear(itemView.findViewById<View>(R.id.iv_main_background))
                itemView.findViewById<FrameLayout>(R.id.progress).gone()
                itemView.findViewById<AppCompatImageView>(R.id.ivEmptyPhoto).visibility = View.VISIBLE
            }
            // The title is trimmed and then has its line breaks removed, so it stays on one line.
            itemView.findViewById<TextView>(R.id.tvEventTitle).text = item.name?.trim()?.replace("\n", "")
            itemView.findViewById<TextView>(R.id.tvLocation)?.text = item.location?.locationName
            val startDate = item.startDate
            itemView.findViewById<TextView>(R.id.tvEventDate).text = when {
                // A null start date becomes time 0, which is not today, so the date falls through
                // to the else branch.
                DateUtils.isToday(startDate?.time ?: 0) ->
                    context?.getString(R.string.event_details_date_today) + startDate?.stringDateTime()
                // Subtracting one day tests for tomorrow. Example: a start at 10:00 tomorrow minus
                // 24 hours is 10:00 today, so isToday is true.
                DateUtils.isToday((startDate?.time ?: 0) - DateUtils.DAY_IN_MILLIS) ->
                    context?.getString(R.string.event_details_date_tomorrow) + startDate?.stringDateTime()
                else -> startDate?.formatEventItemTime()
            }
            // Events that are sport locations hide the date row, and visible() restores it for
            // recycled holders.
            if (item.isSportLocation) {
                itemView.findViewById<TextView>(R.id.tvEventDate).gone()
            } else {
                itemView.findViewById<TextView>(R.id.tvEventDate).visible()
            }
            val tvEventStatus = itemView.findViewById<EmojiTextView>(R.id.tvEventStatus)
            bindEventStatus(item, context, tvEventStatus)
        }

        private fun bindEventStatus(
                item: Event,
                context: Context,
                tvEventStatus: EmojiTextView
        ) {
            // Only one badge is shown, chosen in this order: joined, no spots, paid, hot, limited.
            if (item.participationStatus == ParticipationStatus.JOINED) {
                tvEventStatus?.visible()
                tvEventStatus.setBackgroundResource(R.drawable.bg_badge_joined)
                tvEventStatus.text = "\uD83D\uDC4D ${context.getString(R.string.user_joined)}"
            } else if (item.maxParticipants != null && item.maxParticipants!! - (item.participants?.size ?: 0) == 0) {
                tvEventStatus?.visible()
                tvEventStatus.setBackgroundResource(R.drawable.bg_badge_no_spots)
                tvEventStatus.text = "\uD83E\uDD37\uD83C\uDFFB\u200D\u2640\uFE0F ${context.getString(R.string.event_preview_badge_no_spots)}"
            } else if ((item.price ?: 0.0) > 0) {
                tvEventStatus?.visible()
                tvEventStatus.setBackgroundResource(R.drawable.bg_badge_price)
                tvEventStatus.text = "\uD83D\uDCB0\uFE0F ${item.readablePrice} ${item.currency?.symbol}"
            } else if ((item.participants?.size ?: 0) >= 3) {
                tvEventStatus?.visible()
                tvEventStatus.setBackgroundResource(R.drawable.bg_badge_hot)
                tvEventStatus.text = "\uD83D\uDD25\uFE0F ${context.getString(R.string.event_preview_badge_hot)}"
            } else if (item.isLimited) {
                tvEventStatus?.visible()
                tvEventStatus.setBackgroundResource(R.drawable.bg_badge_limited)
                tvEventStatus.text = "\u26A1${context.getString(R.string.event_preview_badge_limited)}"
            } else {
                // Background and text are also cleared so a recycled holder does not keep the
                // previous event's badge.
                tvEventStatus?.gone()
                tvEventStatus?.background = null
                tvEventStatus?.text = ""
            }
        }
    }

    /**
     * Backs the null spinner rows, and onBindViewHolder sets nothing on it.
     */
    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val progressBar: View = view.findViewById<View>(R.id.progressBar)
    }

    class MyEventViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: Event) {
            Picasso.with(itemView.context)
                    .load(item.eventPictureUrl?.takeIf { it.isNotEmpty() })
                    .placeholder(R.drawable.ic_profile_placeholder)
                    .resize(1280, 920)
                    .onlyScaleDown()
                    .into(itemView.findViewById<ImageView>(R.id.ivEventPicture))

            itemView.findViewById<TextView>(R.id.tvEventTitle).text = item.name?.trim()?.replace("\n", "")
            val startDate = item.startDate
            itemView.findViewById<TextView>(R.id.tvEventDate).text = when {
                DateUtils.isToday(startDate?.time ?: 0) -> itemView.context?.getString(R.string.event_details_date_today) + startDate?.stringDateTime()
                DateUtils.isToday((startDate?.time ?: 0) - DateUtils.DAY_IN_MILLIS) -> itemView.context?.getString(R.string.event_details_date_tomorrow) + startDate?.stringDateTime()
                else -> startDate?.formatDateTime()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This null check is what ties addLoadingView's null entry to the spinner layout.
        return if (events[position] == null) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM
    }

    fun addLoadingView() {
        // An empty list gets no spinner row, so the first load shows no loading indicator.
        if (events.size > 0) {
            events.add(null)
            notifyItemInserted(events.size - 1)
        }
    }

    fun removeLoadingView() {
        if (events.size > 0) {
            if (events[events.size - 1] == null) {
                events.removeAt(events.size - 1)
                // After the removal, events.size equals the removed index. Example: with 11 rows,
                // index 10 is removed and position 10 is notified.
                notifyItemRemoved(events.size)
            }
        }
    }

    inner class EventDiffCallback(val oldList: ArrayList<Event?>, val newList: ArrayList<Event?>) : DiffUtil.Callback() {

        /**
         * Rows are matched by eventId. Two null loading rows both give null, so they count as the
         * same item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldList[oldItemPosition]?.eventId == newList[newItemPosition]?.eventId

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Content equality uses Event's equals, so a changed event with the same id is rebound
         * rather than moved.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldList[oldItemPosition] == newList[newItemPosition]
    }

    companion object {
        /**
         * These values are returned by getItemViewType and are the only cases onCreateViewHolder
         * handles.
         */
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_LOADING = 1
    }
}
