/*
 * Shows public profiles in a paginated RecyclerView list, each row with an avatar, a user name and
 * a location. The base pagination adapter uses the layout from getItemLayoutId and the holder from
 * getItemViewHolder. setAll replaces the whole list, and DiffUtil, matching rows by userId, works
 * out and dispatches the changes. A tap on an avatar passes that row's profile to the avatarClick
 * callback given at construction.
 */
package com.jalvito.sprt.ui.home.notification.messages.newchat

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.PublicProfile
import com.jalvito.sprt.ui.common.base.BasePaginationListAdapter
import com.jalvito.sprt.ui.common.util.userName
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.list_public_profile_item.view.*
import java.util.ArrayList

class PublicProfilesListAdapter(
    recyclerView: RecyclerView,
    private val avatarClick: (publicProfile: PublicProfile?) -> Unit
) : BasePaginationListAdapter<PublicProfile>(recyclerView) {

    override fun getItemLayoutId(): Int {
        return R.layout.list_public_profile_item
    }

    class ProfileViewHolder(
        view: View,
        private val avatarClick: (publicProfile: PublicProfile?) -> Unit
    ) : BaseItemViewHolder<PublicProfile>(view) {

        override fun bind(item: PublicProfile?) {
            // The avatar is loaded only for a non-empty URL. Otherwise the view shows the
            // placeholder.
            if (!item?.profileSmallPictureUrl.isNullOrEmpty())
                item?.profileSmallPictureUrl.let {
                    Picasso
                        .with(itemView.context)
                        .load(it)
                        .into(itemView.iv_avatar)
                }
            else {
                // A recycled row may still have a pending load for an earlier profile, which would
                // otherwise overwrite the placeholder when it finishes.
                Picasso.with(itemView.context).cancelRequest(itemView.iv_avatar)
                itemView.iv_avatar.setImageResource(R.drawable.photo_register)
            }

            itemView.tv_name.text = item?.userName
            // A location with city Lyon and country France shows as "Lyon, France". A null profile
            // or location shows an empty string.
            itemView.tv_location.text = item?.location?.let { String.format("%s, %s", it.city, it.country) }
                ?: ""

            with(itemView) {
                // The listener is set again on every bind, so a recycled row reports its current
                // profile, which may be null.
                iv_avatar.setOnClickListener { avatarClick(item) }
            }
        }
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ProfileViewHolder(view, avatarClick)
    }

    fun setAll(items: List<PublicProfile>) {
        // The diff is computed against the current items before they are replaced, so old and new
        // lists can be compared.
        val productDiffResult = DiffUtil
            .calculateDiff(
                ProfileDiffCallback(
                    this.items,
                    ArrayList(items)
                )
            )

        // Items are swapped before the dispatch, because the notifications it sends make
        // RecyclerView rebind rows from this list.
        this.items = ArrayList(items)

        productDiffResult.dispatchUpdatesTo(this)
    }

    /**
     * Old entries may be null, so they are read with safe calls, while new entries are non-null.
     */
    inner class ProfileDiffCallback(val oldList: ArrayList<PublicProfile?>, val newList: ArrayList<PublicProfile>) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition]?.userId == newList[newItemPosition].userId
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition]?.userId == newList[newItemPosition].userId
        }

    }
}
