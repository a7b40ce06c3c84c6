/*
 * Feeds a RecyclerView with event participants to invite. A null entry in the list is drawn as a
 * loading row at the tail. A scroll listener added at construction calls the load-more listener
 * once the last visible position comes within visibleThreshold of the item count, then sets
 * isLoading. The owner appends results with addAll, removes the loading row and clears isLoading.
 * Tapping the status icon of a participant whose status is UNDEFINED toggles their id in
 * selectedUsers and reports the change through ItemClickListener.
 */
package com.jalvito.sprt.ui.events.eventparticipants.invite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.EventParticipant
import com.jalvito.sprt.ui.model.ParticipationStatus
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

import org.jetbrains.anko.sdk27.coroutines.onClick

class EventParticipantsInviteAdapter(
    val itemClick: ItemClickListener,
    recyclerView: RecyclerView
) :
    RecyclerView.Adapter<ViewHolder>() {

    /**
     * May hold nulls; getItemViewType turns each null into the loading row, while getItem throws
     * on one.
     */
    var userProfiles: ArrayList<EventParticipant?>

    /**
     * Keyed by the profile id as a string, with the id itself as value, or -1 when the id is null;
     * only changed by status-icon taps in onBindViewHolder.
     */
    var selectedUsers = hashMapOf<String, Long>()

    // The minimum amount of items to have below your current scroll position before loading more.
    var visibleThreshold = 3
    /**
     * Only ever set to true inside this adapter, so no further load-more call fires until the
     * owner sets it back to false.
     */
    var isLoading: Boolean = false
    private var onLoadMoreListener: OnLoadMoreListener? = null
    private var VIEW_TYPE_ITEM: Int = 0
    private val VIEW_TYPE_LOADING: Int = 1

    init {
        userProfiles = ArrayList()
        // The cast throws unless a LinearLayoutManager is attached before the adapter is built.
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        var totalItemCount = 0
        var lastVisibleItem = 0
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = linearLayoutManager.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                // With 20 items and threshold 3, last visible position 17 triggers (20 <= 20) but
                // 16 does not (20 <= 19 is false).
                if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    onLoadMoreListener?.onLoadMore()
                    // Set even when no listener is registered, so scrolling before
                    // setOnLoadMoreListener still blocks later loads until it is reset.
                    isLoading = true
                }
            }
        })
    }

    fun setOnLoadMoreListener(mOnLoadMoreListener: OnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var viewHolder: ViewHolder? = null
        if (viewType == VIEW_TYPE_ITEM) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.event_participants_invite_item, parent, false)
            viewHolder = ParticipantViewHolder(v)
        } else if (viewType == VIEW_TYPE_LOADING) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_loading, parent, false)
            viewHolder = LoadingViewHolder(v)
        }
        // Reached only for a view type other than the two constants.
        if (viewHolder == null) {
            throw NullPointerException()
        }
        return viewHolder
    }

    fun addAll(list: List<EventParticipant>) {
        // Size before appending is the first new index: 10 existing items plus 5 new notifies
        // positions 10 to 14.
        val positionStart = userProfiles.size
        userProfiles.addAll(list)
        notifyItemRangeInserted(positionStart, list.size)
    }

    fun add(item: EventParticipant?) {
        userProfiles.add(item)
        notifyItemInserted(userProfiles.size - 1)
    }

    fun clear() {
        userProfiles.clear()
        notifyDataSetChanged()
    }

    fun remove(position: Int) {
        userProfiles.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun getItemViewType(position: Int): Int {
        return if (userProfiles[position] == null) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM

    }

    fun geSelectedUsersMapSize(): Int = selectedUsers.size

    fun getItem(position: Int): EventParticipant {
        // Throws for the loading row's position.
        return userProfiles[position] ?: throw NullPointerException()
    }

    fun addLoadingView() {
        //add loading item
        if (userProfiles.isNotEmpty()) {
            add(null)
        }
    }

    fun removeLoadingView() {
        //Remove loading item
        if (userProfiles.isNotEmpty()) {
            // Removes only when the tail is a loading row, so calling it twice or without a
            // loading row is harmless.
            if (userProfiles[userProfiles.size - 1] == null) {
                remove(userProfiles.size - 1)
            }
        }
    }

    override fun getItemCount(): Int {
        return userProfiles.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is ParticipantViewHolder) {
            val user = userProfiles[position]
            // True means the participant can still be selected; a null user gives false.
            val status = user?.status == ParticipationStatus.UNDEFINED
            if (!status) {
                // INVITED or REQUESTED shows the pending icon, any other status the checkmark.
                holder.itemView.findViewById<ImageView>(R.id.iv_status).setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context, if (user?.status == ParticipationStatus.INVITED || user?.status == ParticipationStatus.REQUESTED) {
                            R.drawable.ic_invite_pending
                        } else {
                            R.drawable.ic_invite_checkmark
                        }
                    )
                )
                // Only INVITED gets the outlined background; every other settled status gets the
                // filled one.
                holder.itemView.findViewById<ImageView>(R.id.iv_status).background = ContextCompat.getDrawable(
                    holder.itemView.context, if (user?.status == ParticipationStatus.INVITED) {
                        R.drawable.btn_invite_stroke_bg
                    } else {
                        R.drawable.btn_send_invites_bg
                    })
            }
            // bind redraws the icon from selectedUsers only for UNDEFINED rows, keeping the status
            // icons set above.
            holder.bind(user, selectedUsers.containsKey(user?.userProfile?.userProfileId.toString()), status)
            // Replaced on each bind, so a recycled view always acts on the participant now bound
            // to it.
            holder.itemView.findViewById<ImageView>(R.id.iv_status).onClick {
                if (status) {
                    // Taps on settled statuses are ignored; otherwise a tap flips membership and
                    // redraws the icon to match.
                    if (selectedUsers.containsKey(user?.userProfile?.userProfileId.toString())) {
                        selectedUsers.remove(user?.userProfile?.userProfileId.toString())
                        holder.toggleButton(false)
                        // Fired after every selection change so the owner can read
                        // geSelectedUsersMapSize.
                        itemClick.onButtonClick()
                    } else {
                        selectedUsers[user?.userProfile?.userProfileId.toString()] =
                            user?.userProfile?.userProfileId ?: -1
                        holder.toggleButton(true)
                        itemClick.onButtonClick()
                    }
                }
            }
            holder.itemView.setOnClickListener { itemClick.onItemClick(user) }
        } else if (holder is LoadingViewHolder) {
        }
    }



    class ParticipantViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: EventParticipant?, isSelected: Boolean, isStatusUndefined: Boolean) {

            itemView.findViewById<TextView>(R.id.tv_participant_name).text = item?.userProfile?.getName()

            val city = item?.userProfile?.location?.city
            val country = item?.userProfile?.location?.country
            itemView.findViewById<TextView>(R.id.tv_participant_city).text =
                String.format("%s, %s", city, country)

            if (isStatusUndefined) {
                toggleButton(isSelected)
            }
            val imagePath = item?.userProfile?.profilePictureUrl
            // A null or empty URL skips loading and clears the avatar.
            if (!imagePath.isNullOrEmpty()) {
                // fit() sizes the image to the view and centerCrop() fills it without distortion.
                Picasso.with(itemView.context).load(imagePath).fit().centerCrop()
                    .into(itemView.findViewById<RoundedImageView>(R.id.iv_participant_avatar))
            } else {
                // Cancels any earlier request on this recycled view so a late image can't
                // overwrite the cleared avatar.
                Picasso.with(itemView.context).cancelRequest(itemView.findViewById<RoundedImageView>(R.id.iv_participant_avatar))
                itemView.findViewById<RoundedImageView>(R.id.iv_participant_avatar).setImageDrawable(null)
            }
        }

        /**
         * Selected shows a checkmark on the filled background; unselected shows a plus on the
         * outlined one.
         */
        fun toggleButton(isSelected: Boolean) {
            if (isSelected) {
                itemView.findViewById<ImageView>(R.id.iv_status)
                    .setImageResource(R.drawable.ic_invite_checkmark)
                itemView.findViewById<ImageView>(R.id.iv_status).background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.btn_send_invites_bg)
            } else {
                itemView.findViewById<ImageView>(R.id.iv_status)
                    .setImageResource(R.drawable.ic_invite_plus)
                itemView.findViewById<ImageView>(R.id.iv_status).background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.btn_invite_stroke_bg)

            }
        }
    }

    inner class LoadingViewHolder(view: View) : ViewHolder(view) {

        init {
            view.findViewById<View>(R.id.progressBar)
        }
    }

    /**
     * Called from the scroll listener when more participants should be fetched.
     */
    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    /**
     * onItemClick gets the row's participant, which can be null.
     */
    interface ItemClickListener {
        fun onItemClick(eventParticipant: EventParticipant?)
        fun onButtonClick()
    }
}
