/*
 * Shows a scrollable list of public profiles, each with a follow-state button, and a trailing
 * loading row that stands for a null entry in the backing list. Rows get in through setAll
 * (diffed), addAll and add (appended), while addLoadingView and removeLoadingView manage the null
 * placeholder, which getItemViewType maps to the loading layout. A scroll listener set up at
 * construction calls onLoadMore once the end comes near and then sets isLoading, which the adapter
 * never clears itself, so the owner must reset it after each page. Row and button taps go to the
 * ItemClickListener with the bound profile.
 */
package com.jalvito.sprt.ui.profile.share

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.PublicProfile
import com.jalvito.sprt.ui.common.extension.clearGreyout
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.greyout
import com.jalvito.sprt.ui.common.extension.setImageUrl
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.model.FollowStatus
import kotlinx.android.synthetic.main.discover_user_item.view.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColor

class DiscoverUsersAdapter(private val itemListener: ItemClickListener, recyclerView: RecyclerView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private var onLoadMoreListener: OnLoadMoreListener? = null
    /**
     * Set to true when a load-more call fires and never reset here, so further pages are requested
     * only after the owner sets it back to false.
     */
    var isLoading: Boolean = false
    /**
     * Rows from the end at which loading starts: with 20 items and a threshold of 3, the call
     * fires once the last visible position reaches 17.
     */
    var visibleThreshold = 3



    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_LOADING = 1
    }

    /**
     * Null entries are loading placeholders, not missing profiles.
     */
    private var users = ArrayList<PublicProfile?>()

    init {
        // The RecyclerView must already have a LinearLayoutManager when the adapter is built, or
        // this cast throws.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        var lastVisibleItem = 0
        var totalItemCount = 0

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = layoutManager.itemCount
                lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // isLoading is set to true even when no listener is registered, so nothing fires
                // again until it is cleared.
                if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    onLoadMoreListener?.onLoadMore()
                    isLoading = true
                }
            }
        })
    }

    fun setOnLoadMoreListener(mOnLoadMoreListener: OnLoadMoreListener) {
        onLoadMoreListener = mOnLoadMoreListener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_LOADING -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_loading, parent, false)
                LoadingViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.discover_user_item, parent, false
                )
                ParticipantViewHolder(view)
            }
        }


    /**
     * A nested (not inner) class, so a holder keeps no reference to the adapter.
     */
    class ParticipantViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {

        /**
         * A null item still binds: the city and avatar URL fall back to empty strings, and
         * photo_register is the placeholder image.
         */
        fun bind(item: PublicProfile?) {
            itemView.tv_participant_city.text = item?.location?.city ?: ""
            itemView.tv_participant_name.text = String.format(
                "%s",
                item?.getName()
            )
            itemView.iv_participant_avatar.setImageUrl(
                item?.profileSmallPictureUrl ?: "",
                R.drawable.photo_register
            )
        }

    }

    /**
     * Updates adapter items and dispatches observable changes in data set
     */
    fun setAll(newUsers: List<PublicProfile>) {
        // The copy is taken before users is replaced so the diff compares against the old
        // contents; any loading null is dropped, since newUsers holds no nulls.
        val oldUsers = ArrayList<PublicProfile?>(users)
        users = ArrayList(newUsers)
        val result = DiffUtil.calculateDiff(
            EventDiffCallback(
                oldUsers,
                users
            )
        )
        // Runs after users is reassigned, so getItemCount already reports the new size while the
        // update callbacks run.
        result.dispatchUpdatesTo(this)
    }

    /**
     * New rows go after every existing entry, so a trailing loading row stays above them unless
     * removeLoadingView was called first.
     */
    fun addAll(users: List<PublicProfile>){
        val sizeBefore = this.users.size

        for(user in users){
            this.users.add(user)
        }
        // The parameter users shadows the field here, so the count is the number of rows added:
        // with 10 before and 5 added, positions 10 to 14 are announced.
        notifyItemRangeInserted(sizeBefore, users.size)
    }

    fun add(eventParticipant: PublicProfile?){
        users.add(eventParticipant)
        notifyItemInserted(users.size -1)
    }


    fun clear(){
        users.clear()
        notifyDataSetChanged()
    }

     /**
      * An out-of-range position throws from removeAt before any notification is sent.
      */
     fun remove(position: Int){
        users.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun getItemViewType(position: Int): Int = if (users[position] == null) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM

    fun getItem(position: Int): PublicProfile? {
        return  users[position]
    }

    /**
     * Sends no change notification, so the row keeps its old look until the caller notifies the
     * adapter.
     */
    fun setItem(position: Int, user: PublicProfile){
        users[position] = user
    }

    fun addLoadingView() {
        // On an empty list no loading row is added, so a loading row never appears by itself.
        if(users.size > 0) add(null)

    }

    fun removeLoadingView(){
        if(users.size> 0){
            // Only a trailing null is removed, so calling this when no loading row is present does
            // nothing.
            if(users[users.size-1] == null){
                remove(users.size-1)
            }
        }

    }
    override fun getItemCount(): Int = users.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ParticipantViewHolder) {

            val user = users[position]


            holder.bind(user)

            holder.itemView.btn_add_to_invite.onClick{
                // The position is read when the row is clicked.
                val clickedPosition = holder.adapterPosition
                // NO_POSITION appears while the row is being removed or its layout is pending, and
                // such clicks are ignored.
                if (clickedPosition != RecyclerView.NO_POSITION) {
                    // The profile passed is the one captured at bind time, together with the
                    // position as it is when the click happens.
                    user?.let { itemListener.onButtonClick(it, clickedPosition) }
                }
            }

            // Sends a tap anywhere on the row to onItemClick with the bound profile; a null item
            // sends nothing.
            holder.itemView.rootView.setOnClickListener {
                user?.let {
                    itemListener.onItemClick(it)
                }
            }


            when {

                // Blocked is checked first, so a blocked user shows the label and no button
                // whatever the follow status.
                user?.isBlocked == true -> {
                    holder.itemView.iv_participant_avatar.greyout()
                    holder.itemView.vBlockedLabel.visible()
                    holder.itemView.btn_add_to_invite.gone()
                }


                user?.followStatus == FollowStatus.FOLLOWED -> {
                    holder.itemView.iv_participant_avatar.clearGreyout()
                    holder.itemView.vBlockedLabel.gone()
                    holder.itemView.btn_add_to_invite.visible()
                    // Followed and request-sent rows share the same light background and black
                    // text, and differ only in their label.
                    holder.itemView.btn_add_to_invite.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.bg_unfollow)
                    //make texts dark
                    holder.itemView.btn_add_to_invite.textColor = Color.BLACK
                    holder.itemView.btn_add_to_invite.text = holder.itemView.context.getString(R.string.global_unfollow)
                }

                user?.followStatus == FollowStatus.FOLLOW_REQUEST_SENT -> {
                    holder.itemView.iv_participant_avatar.clearGreyout()
                    holder.itemView.vBlockedLabel.gone()
                    holder.itemView.btn_add_to_invite.visible()
                    holder.itemView.btn_add_to_invite.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.bg_unfollow)
                    //make texts dark
                    holder.itemView.btn_add_to_invite.textColor = Color.BLACK
                    holder.itemView.btn_add_to_invite.text = holder.itemView.context.getString(R.string.profile_follow_request_sent)
                }


                user?.followStatus == FollowStatus.UNFOLLOWED -> {
                    holder.itemView.iv_participant_avatar.clearGreyout()
                    holder.itemView.vBlockedLabel.gone()
                    holder.itemView.btn_add_to_invite.visible()
                    // Every branch sets the greyout, label and button state again, because holders
                    // are reused and would otherwise keep the previous row's look.
                    holder.itemView.btn_add_to_invite.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.button_accent_enabled)
                    holder.itemView.btn_add_to_invite.text = holder.itemView.context.getString(R.string.global_follow)
                    holder.itemView.btn_add_to_invite.textColor = Color.WHITE
                }

                else -> {
                    // With no known follow status, the button and blocked label are hidden and the
                    // avatar greyout is cleared.
                    holder.itemView.iv_participant_avatar.clearGreyout()
                    holder.itemView.btn_add_to_invite.gone()
                    holder.itemView.vBlockedLabel.gone()
                }
            }
        }
    }




    interface ItemClickListener{
        fun onButtonClick(publicProfile: PublicProfile, position: Int)

        fun onItemClick(publicProfile: PublicProfile)
    }


    /**
     * Calculates difference between old and new lists of items
     */
    inner class EventDiffCallback(
        private val oldList: ArrayList<PublicProfile?>,
        private val newList: ArrayList<PublicProfile?>
    ) : DiffUtil.Callback() {

        /**
         * Rows are matched by userId, so two null loading rows count as the same item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition]?.userId == newList[newItemPosition]?.userId

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Uses PublicProfile equality, so a changed follow status redraws a matched row only if
         * equals compares that field.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] == newList[newItemPosition]
    }
}
