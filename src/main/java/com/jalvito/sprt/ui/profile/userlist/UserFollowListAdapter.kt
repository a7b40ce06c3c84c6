/*
 * A RecyclerView adapter, built on BasePaginationListAdapter, that shows follow-list profiles with
 * an avatar and a name. setAll swaps in a new item list and uses DiffUtil to send only row-level
 * changes, matching rows by userId. ProfileViewHolder loads each avatar with Picasso, or shows a
 * placeholder when there is no picture URL.
 */
package com.jalvito.sprt.ui.profile.userlist

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.UserFollowProfile
import com.jalvito.sprt.ui.common.base.BasePaginationListAdapter
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.list_follow_profile_item.view.*

class UserFollowListAdapter(recyclerView: RecyclerView) :
        BasePaginationListAdapter<UserFollowProfile>(recyclerView) {

    override fun getItemLayoutId() = R.layout.list_follow_profile_item

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = ProfileViewHolder(view)

    // The old items are copied before being replaced, because DiffUtil compares the old and new
    // lists against each other.
    fun setAll(items: List<UserFollowProfile>) {
        val oldList = ArrayList(this.items)
        this.items = ArrayList(items)
        val diffResult = DiffUtil.calculateDiff(ProfileDiffCallback(oldList, this.items))
        diffResult.dispatchUpdatesTo(this)
    }

    inner class ProfileDiffCallback(val oldList: ArrayList<UserFollowProfile?>,
                                    val newList: ArrayList<UserFollowProfile?>) : DiffUtil.Callback() {
        /**
         * Null entries on both sides count as the same item, since null equals null.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition]?.userId == newList[newItemPosition]?.userId
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Contents are compared by userId alone, so a new name or picture for the same user does
         * not rebind the row.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition]?.userId == newList[newItemPosition]?.userId
    }

    class ProfileViewHolder(view: View) : BaseItemViewHolder<UserFollowProfile>(view) {
        override fun bind(item: UserFollowProfile?) {
            // A null or empty picture URL skips the Picasso load and shows the placeholder.
            item?.profileSmallPictureUrl?.takeIf { it.isNotEmpty() }
                    ?.let { s ->
                        Picasso.with(itemView.context).load(s).into(itemView.iv_avatar as RoundedImageView)
                    }
                    ?: (itemView.iv_avatar as RoundedImageView).let { iv ->
                        Picasso.with(itemView.context).cancelRequest(iv)
                        iv.setImageResource(R.drawable.ic_profile_placeholder)
                    }
            // A null item sets the name to null, which leaves the text empty.
            itemView.tv_name.text = item?.name
        }
    }
}
