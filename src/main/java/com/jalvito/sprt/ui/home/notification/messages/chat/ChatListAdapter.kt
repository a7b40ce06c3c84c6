/*
 * Feeds a RecyclerView with chat rows: incoming and outgoing messages, day-separator rows, and a
 * trailing loading row that is stored as a null entry. Batches arrive through addAll, which
 * inserts a DATE item whenever consecutive messages fall on different days, tracking the current
 * day in lastDate until clear resets it. getItemViewType maps each entry to a view-type code,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. A scroll
 * listener installed at construction asks onLoadMoreListener for more rows once the last visible
 * row nears the end, guarded by isLoading.
 */
package com.jalvito.sprt.ui.home.notification.messages.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvito.sprt.R
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.list_chat_message_date_item.view.*
import kotlinx.android.synthetic.main.list_chat_message_left_item.view.*
import org.apache.commons.lang3.time.DateUtils
import org.jetbrains.anko.sdk27.coroutines.onClick

class ChatListAdapter(val recyclerView: RecyclerView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val VIEW_TYPE_MESSAGE_INCOMING = 1
    private var VIEW_TYPE_MESSAGE_OUTGOING = 0
    private val VIEW_TYPE_DATE = 2
    private val VIEW_TYPE_LOADING = 3

    /**
     * Only this class's scroll listener sets this, and only to true, so it stays true until a
     * caller assigns false, and until then no further onLoadMore calls are made.
     */
    var isLoading: Boolean = false
    var visibleThreshold = 3

    private var items: ArrayList<ChatItem?> = ArrayList()

    private var onAvatarClickListener: OnAvatarClickListener? = null
    private var onLoadMoreListener: OnLoadMoreListener? = null

    private var profilePictureUrl: String? = null
    private var lastDate: Date? = null

    init {

        // The RecyclerView must already have a LinearLayoutManager before this adapter is built,
        // otherwise this cast throws.
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        var totalItemCount = 0
        var lastVisibleItem = 0


        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = linearLayoutManager.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                // Fires when the last visible position is within visibleThreshold of the end: with
                // 20 items and last visible position 17, 20 <= 17 + 3 holds and more rows are
                // requested.
                if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    onLoadMoreListener?.onLoadMore()
                    isLoading = true
                }
            }
        })
    }

    fun setProfilePictureUrl(profilePictureUrl: String) {
        this.profilePictureUrl = profilePictureUrl
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    fun setOnAvatarClickListener(onAvatarClickListener: OnAvatarClickListener) {
        this.onAvatarClickListener = onAvatarClickListener
    }

    fun addAll(chatItems: List<ChatItem>) {
        val insertStartIndex = items.size
        chatItems.forEach {
            if (lastDate == null) {
                lastDate = it?.date
            }

            //detect change in date in message
            if (!DateUtils.isSameDay(lastDate, it?.date)) {
                // The header carries the earlier day, truncated to its start, and goes before the
                // first message of the new day; messages on days 5, 5, 6 yield msg, msg,
                // header(day 5), msg. The first message ever added only seeds lastDate, so no
                // header comes before it.
                items.add(ChatItem(ChatItem.Type.DATE, DateUtils.truncate(lastDate, Calendar.DAY_OF_MONTH)))
                lastDate = it?.date
            }

            items.add(it)
        }
        // The notified range runs from the old size to the new size, so it also covers any
        // inserted headers.
        notifyItemRangeInserted(insertStartIndex, items.size - insertStartIndex)
    }

    /**
     * Unlike addAll, add and addAtStart insert no date headers and leave lastDate untouched.
     */
    fun add(chatItem: ChatItem?) {
        items.add(chatItem)
        notifyItemInserted(items.size - 1)
    }

    fun addAtStart(chatItem: ChatItem?) {
        items.add(0, chatItem)
        notifyItemInserted(0)
    }

    fun clear() {
        items.clear()
        // Resetting lastDate makes the next addAll start day tracking afresh instead of comparing
        // against the cleared list.
        lastDate = null
        notifyDataSetChanged()
    }

    fun remove(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * The loading row is a null entry at the end, and it is added only when the list already has
     * items.
     */
    fun addLoadingView() {
        if (items.size > 0) {
            add(null)
        }
    }

    fun removeLoadingView() {
        if (items.size > 0) {
            // Only a trailing null is removed, so calling this when no loading row is pending
            // leaves the list unchanged.
            if (items[items.size - 1] == null) {
                remove(items.size - 1)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    fun getItem(position: Int) = items[position]

    override fun getItemViewType(position: Int): Int {
        // A null entry has no type and falls to the else branch, which gives the loading row.
        val viewType = when (items[position]?.type) {
            ChatItem.Type.DATE -> VIEW_TYPE_DATE
            ChatItem.Type.MESSAGE_OUTGOING -> VIEW_TYPE_MESSAGE_OUTGOING
            ChatItem.Type.MESSAGE_INCOMING -> VIEW_TYPE_MESSAGE_INCOMING
            else -> VIEW_TYPE_LOADING
        }
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == VIEW_TYPE_MESSAGE_INCOMING) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_chat_message_left_item, parent, false)
            viewHolder = ChatMessageViewHolder(v)
        } else if (viewType == VIEW_TYPE_MESSAGE_OUTGOING) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_chat_message_right_item, parent, false)
            viewHolder = ChatMessageViewHolder(v)
        } else if (viewType == VIEW_TYPE_DATE) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_chat_message_date_item, parent, false)
            viewHolder = DateViewHolder(v)
        } else if (viewType == VIEW_TYPE_LOADING) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_loading, parent, false)
            viewHolder = LoadingViewHolder(v)
        }
        // Every code that getItemViewType returns has a branch above, so the holder is always set
        // before this assertion.
        return viewHolder!!
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        if (viewHolder is DateViewHolder) {
            viewHolder.bind(items[position])

        } else if (viewHolder is ChatMessageViewHolder) {

            val item = items[position]
            val isIncomingMessage = item?.type == ChatItem.Type.MESSAGE_INCOMING
            if (isIncomingMessage) {
                // The avatar click handler is attached again on each bind of an incoming row;
                // outgoing rows get none.
                viewHolder.itemView.iv_avatar.onClick {
                    onAvatarClickListener?.onAvatarClick()
                }
            }
            viewHolder.bind(item, profilePictureUrl)
        }
    }

    class ChatMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: ChatItem?, profilePictureUrl: String?) {
            val isIncomingMessage = item?.type == ChatItem.Type.MESSAGE_INCOMING
            // The avatar image is loaded only for incoming rows with a non-empty URL, while the
            // body text below is set for every message row.
            if (isIncomingMessage && !profilePictureUrl.isNullOrEmpty()) {
                itemView.context.let {
                    Picasso.with(it)
                        .load(profilePictureUrl)
                        .into(itemView.iv_avatar)
                }
            }
            itemView.tv_body.text = item?.chatMessage?.Body
        }
    }

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
        }
    }

    class DateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: ChatItem?) {
            val tvEventDate = itemView.tvEventDate
            // The pattern pads day and month to two digits and uses a four-digit year, in the
            // default locale.
            val textDate = SimpleDateFormat("dd/MM/yyyy").format(item?.date)
            tvEventDate.text = textDate
        }
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    interface OnAvatarClickListener {
        fun onAvatarClick()
    }
}
