/*
 * Backs a paged RecyclerView list of notification messages, in which null entries in the same list
 * stand for a trailing loading row. Callers replace the contents through setAll, which diffs
 * against a snapshot, or append with addAll and add, and each mutator sends the matching
 * RecyclerView notification. A scroll listener installed at construction asks OnLoadMoreListener
 * for more once the user nears the end. The isLoading flag blocks repeat requests until setLoaded
 * clears it. Row clicks, photo clicks and swipe deletes are forwarded to ItemClickListener as
 * adapter positions.
 */
package com.jalvito.sprt.ui.home.notification.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alexandrius.accordionswipelayout.library.SwipeLayout
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.MessageResponse
import com.jalvito.sprt.ui.common.extension.calculateInterval
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.model.MessageStatus
import com.jakewharton.rxbinding2.view.RxView
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.list_home_notification_item_new.view.*
import java.util.Date
import java.util.concurrent.TimeUnit

class NotificationAdapter(private val itemListener: ItemClickListener, private val recyclerView: RecyclerView) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null entry marks the loading row, and getItemViewType, addLoadingView and
     * removeLoadingView all rely on this.
     */
    private var messages = ArrayList<MessageResponse?>()
    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_LOADING = 1
    var isLoading: Boolean = false
    /**
     * This is how many rows from the end the last visible row may come before more data is
     * requested (see the scroll listener in init).
     */
    var visibleThreshold = 3
    private var onLoadMoreListener: OnLoadMoreListener? = null

    fun setOnLoadMoreListener(mOnLoadMoreListener: OnLoadMoreListener) {
        onLoadMoreListener = mOnLoadMoreListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == VIEW_TYPE_ITEM) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_home_notification_item_new, parent, false)

            viewHolder = MessageViewHolder(view, itemListener)
        } else if (viewType == VIEW_TYPE_LOADING) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_loading, parent, false)

            viewHolder = LoadingViewHolder(view)
        }

        return viewHolder!!
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when {
            viewHolder is NotificationAdapter.MessageViewHolder -> {
                viewHolder.bind(messages[position]!!)
                viewHolder.itemView.sw_layout.isActivated = true
                viewHolder.itemView.sw_layout.isExpanded

                // The swipe listener is set on every bind and reads viewHolder.adapterPosition
                // only when it fires, so the delete targets the row's current position even after
                // earlier inserts or removals.
                viewHolder.itemView.sw_layout.setOnSwipeItemClickListener(object : SwipeLayout.OnSwipeItemClickListener {
                    // Here position is the index of the tapped swipe menu item and shadows the row
                    // position; only the first item on the right side triggers a delete.
                    override fun onSwipeItemClick(isLeft: Boolean, position: Int) {
                        if (!isLeft)
                            if (position == 0) {
                                itemListener.onDeleteClick(viewHolder.adapterPosition)
                            }
                    }
                })
                (viewHolder.itemView as SwipeLayout).setItemState(2, false)
            }
            viewHolder is LoadingViewHolder -> {
            }
        }
    }

    /**
     * Appends after the current items and announces one inserted range, so 10 existing items plus
     * 5 new ones notify positions 10 to 14.
     */
    fun addAll(messages: List<MessageResponse>) {
        val oldSize = this.messages.size
        messages.forEach {
            this.messages.add(it)
        }
        notifyItemRangeInserted(oldSize, messages.size)
    }

    /**
     * The old list is copied before this.messages is replaced so that DiffUtil compares two
     * separate lists. The result is dispatched as fine-grained insert, remove, move and change
     * events instead of a full refresh.
     */
    fun setAll(messages: List<MessageResponse>) {
        val oldMessages = ArrayList(this.messages)
        this.messages = ArrayList(messages)
        val diffResult = DiffUtil.calculateDiff(MessageDiffCallback(oldMessages, this.messages))
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Accepts null so that addLoadingView can append the loading row; the new entry always lands
     * at the last index.
     */
    fun add(message: MessageResponse?) {
        messages.add(message)
        notifyItemInserted(messages.size - 1)
    }

    fun setLoaded() {
        isLoading = false
    }

    fun clear() {
        messages.clear()
        notifyDataSetChanged()
    }

    /**
     * Positions at or beyond the list size are ignored.
     */
    fun remove(position: Int) {
        if (position < messages.size) {
            messages.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * Setting the status to READ makes the rebind hide the iv_selected marker, because bind shows
     * it only for NEW.
     */
    fun markAsSelected(position: Int) {
        if (position < messages.size) {
            messages[position]?.singleMessage?.status = MessageStatus.READ
            notifyItemChanged(position)
        }
    }

    /**
     * Null entries get the loading layout and all other entries get the message layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (messages[position] == null) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * Valid only for message rows: the loading row is null, and the !! throws there.
     */
    fun getItem(position: Int): MessageResponse {
        return messages[position]!!
    }

    /**
     * Click subscriptions are made once per created holder rather than per bind, and they read
     * adapterPosition when the click arrives.
     */
    inner class MessageViewHolder(itemView: View, var listener: ItemClickListener) : RecyclerView.ViewHolder(itemView) {

        init {
            // throttleFirst passes the first click and drops any others within the next 1000 ms,
            // so a double tap opens the item only once.
            RxView.clicks(itemView)
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe {
                        listener.onItemClick(adapterPosition)
                    }
            val photoView: RoundedImageView = itemView.findViewById<RoundedImageView>(R.id.iv_photo)
            RxView.clicks(photoView)
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe {
                        listener.onPhotoClick(adapterPosition)
                    }
        }

        fun bind(item: MessageResponse) {
            val photo: String? = item.singleMessage?.from?.profileSmallPictureUrl
            if (!photo.isNullOrEmpty()) {
                Picasso.with(itemView.context)
                        .load(photo)
                        .into(itemView.iv_photo)
            } else {
                // Cancelling first stops a Picasso load started for an earlier message in this
                // recycled view from replacing the placeholder.
                Picasso.with(itemView.context).cancelRequest(itemView.iv_photo)
                itemView.iv_photo.setImageResource(R.drawable.photo_register)
            }
            // Newlines are removed without inserting a space, so " Hi\nthere " becomes "Hithere".
            itemView.tv_message.text = item.singleMessage?.body?.trim()?.toString()?.replace("\n", "")

            if (item.singleMessage?.status == MessageStatus.NEW) {
                itemView.iv_selected.visible()
            } else {
                itemView.iv_selected.gone()
            }
            val createdDate: Date? = item.singleMessage?.dateCreated
            itemView.tv_time.text = if (createdDate != null) createdDate.calculateInterval(itemView.context) else null
        }
    }

    /**
     * Appends a null entry, shown as the loading row, only when there is already at least one
     * entry.
     */
    fun addLoadingView() {
        if (messages.size > 0) add(null)
    }

    /**
     * Removes the last entry only if it is the null loading row; otherwise the list is left
     * untouched.
     */
    fun removeLoadingView() {
        if (messages.size > 0) if (messages[messages.size - 1] == null) {
            remove(messages.size - 1)
        }
    }

    /**
     * The safe call leaves null entries unchanged, but each entry is still notified at the index
     * that indexOf returns for it.
     */
    fun markAllAsSelected() {
        messages.forEach {
            it?.singleMessage?.status = MessageStatus.READ
            notifyItemChanged(messages.indexOf(it))
        }
    }

    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            val progressBar: View = view.findViewById(R.id.progressBar)
        }
    }

    /**
     * Null entries (loading rows) match each other in areItemsTheSame, since both ids are null.
     */
    inner class MessageDiffCallback(val oldList: ArrayList<MessageResponse?>, val newList: ArrayList<MessageResponse?>) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition]?.singleMessage?.messageId == newList[newItemPosition]?.singleMessage?.messageId
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents compare messageId, status and body, so a status or text change on the same
            // id yields a change event from setAll.
            val oldMessage = oldList[oldItemPosition]?.singleMessage
            val newMessage = newList[newItemPosition]?.singleMessage
            return oldMessage?.messageId == newMessage?.messageId &&
                    oldMessage?.status == newMessage?.status &&
                    oldMessage?.body == newMessage?.body
        }
    }

    /**
     * The positions passed here are adapter positions read at the time of the click or swipe.
     */
    interface ItemClickListener {
        fun onItemClick(position: Int)
        fun onPhotoClick(position: Int)
        fun onDeleteClick(position: Int)
    }

    /**
     * The RecyclerView must already have a LinearLayoutManager when the adapter is built, or this
     * cast throws.
     */
    init {
        val layoutManager = recyclerView.layoutManager
        val linearLayoutManager = layoutManager as LinearLayoutManager

        recyclerView
                .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(view, dx, dy)

                        val totalItemCount = linearLayoutManager.itemCount
                        val lastVisibleItem = linearLayoutManager
                                .findLastVisibleItemPosition()
                        // With 20 items and a threshold of 3, a last visible position of 17 gives
                        // 20 < 20, so nothing loads; position 18 gives 20 < 21, so a load fires.
                        // isLoading becomes true even when no listener is set, and it stays true
                        // until setLoaded is called.
                        if (!isLoading && totalItemCount < lastVisibleItem + visibleThreshold) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener!!.onLoadMore()
                            }
                            isLoading = true
                        }
                    }
                })
    }

    /**
     * The scroll listener calls this; no further calls happen until setLoaded resets isLoading.
     */
    interface OnLoadMoreListener {
        fun onLoadMore()

    }
}
