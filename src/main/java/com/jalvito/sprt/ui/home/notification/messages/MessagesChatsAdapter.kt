/*
 * Shows a paginated list of message chats, one swipeable row per MessageResponse, and reports taps
 * and removals to listeners. setAll swaps in a new list and lets DiffUtil, through
 * MessageDiffCallback, work out which rows to insert, remove or rebind. onBindViewHolder hands row
 * content to MessagesViewHolder.bind, then wires the swipe menu, row taps and avatar taps. Each
 * handler looks up the holder's position when it fires. Removal is only reported to
 * onItemRemoveListener; the adapter does not drop the item itself.
 */
package com.jalvito.sprt.ui.home.notification.messages

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alexandrius.accordionswipelayout.library.SwipeLayout
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.MessageResponse
import com.jalvito.sprt.ui.common.base.BasePaginationListAdapter
import com.jalvito.sprt.ui.common.extension.calculateInterval
import com.jalvito.sprt.ui.common.util.getRecipient
import com.jalvito.sprt.ui.common.util.isOutgoing
import com.jakewharton.rxbinding2.view.RxView
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.list_messages_chat_item.view.*
import java.util.concurrent.TimeUnit

class MessagesChatsAdapter(recyclerView: RecyclerView) : BasePaginationListAdapter<MessageResponse>(recyclerView) {
	var onAvatarClickListener: OnAvatarClickListener? = null
	var onItemRemoveListener: OnItemRemoveListener? = null

	public override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
		return MessagesViewHolder(view)
	}

	override fun getItemLayoutId(): Int {
		return R.layout.list_messages_chat_item
	}

	/**
	 * Snapshots the current items before replacing them, so DiffUtil compares the old contents
	 * with a separate copy of the caller's list.
	 */
	fun setAll(messages: MutableList<MessageResponse>) {
		val oldList = ArrayList(items)
		items = ArrayList(messages)

		val result = DiffUtil.calculateDiff(MessageDiffCallback(oldList, items))
		result.dispatchUpdatesTo(this)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// Only rows of view type 0 are bound here; rows of any other type are left untouched.
		if (getItemViewType(position) == 0) {
			val messageResponse = getItem(position)
			(holder as MessagesViewHolder).bind(messageResponse)
			holder.itemView.sw_layout.isActivated = true
			holder.itemView.sw_layout.isExpanded

			holder.itemView.sw_layout.setOnSwipeItemClickListener(object : SwipeLayout.OnSwipeItemClickListener {
				override fun onSwipeItemClick(isLeft: Boolean, index: Int) {
					// Only the item at index 0 of the right-hand swipe menu does anything; other
					// menu items are ignored.
					if (!isLeft) {
						when (index) {
							// The adapter position is read when the click happens, so rows
							// inserted or removed after binding do not shift the reported index.
							0 -> onItemRemoveListener?.onItemRemove(holder.getAdapterPosition())
						}
					}
				}
			})
			(holder.itemView as SwipeLayout).setItemState(2, false)

			// throttleFirst lets the first click through and drops further clicks within the next
			// 1000 ms, so a quick double tap fires the listener once.
			RxView.clicks(holder.itemView)
				.throttleFirst(1000L, TimeUnit.MILLISECONDS)
				.subscribe { onItemClickListener?.onItemCLick(holder.getAdapterPosition()) }

			RxView.clicks(holder.itemView.iv_avatar)
				.throttleFirst(1000L, TimeUnit.MILLISECONDS)
				.subscribe { onAvatarClickListener?.onAvatarClick(holder.getAdapterPosition()) }
		}
	}

	/**
	 * Returns the first item whose single message was sent by a user with this profileId. It
	 * returns null if no item matches or profileId is null.
	 */
	fun getMessagePositionByUserId(profileId: String?): MessageResponse? {
		for (i in items.indices) {
			val messageResponse = items[i]
			messageResponse?.let { response ->
				response.singleMessage?.let {
					it.from?.let {
						if (it.userId != null && it.userId == profileId && profileId != null) {
							return response
						}
					}
				}
			}
		}

		return null
	}

	class MessagesViewHolder(view: View) : BaseItemViewHolder<MessageResponse>(view) {
		override fun bind(item: MessageResponse?) {
			val itemView = itemView

			// Without an item or a single message, the row is treated as incoming, so no "You: "
			// prefix is added.
			val isOutgoing = item?.singleMessage?.isOutgoing() ?: false
			val recipient = item?.singleMessage?.getRecipient()

			val imageUrl = recipient?.profileSmallPictureUrl

			if (!imageUrl.isNullOrEmpty()) {
				Picasso.with(itemView.context).load(imageUrl).placeholder(ContextCompat.getDrawable(itemView.context!!, R.drawable.photo_register))
					.error(ContextCompat.getDrawable(itemView.context!!, R.drawable.photo_register)).into(itemView.iv_avatar)
			} else {
				// Cancelling any pending Picasso load matters on a recycled view: an earlier row's
				// image could otherwise arrive later and replace the placeholder.
				Picasso.with(itemView.context).cancelRequest(itemView.iv_avatar)
				itemView.iv_avatar.setImageResource(R.drawable.photo_register)
			}

			itemView.cl_container.isClickable = false
			itemView.cl_container.isFocusable = false

			itemView.tv_name.text = String.format("%s", recipient?.getName())
			itemView.tv_time.text =  item?.singleMessage?.dateCreated?.calculateInterval(itemView.context!!)
			itemView.tv_last_message.text = (if (isOutgoing) "You: " else "") + item?.singleMessage?.body

			val newMessagesCount = item?.unreadMessageCount ?: 0
			itemView.tv_new_messages_counter.text = newMessagesCount.toString()
			// INVISIBLE rather than GONE keeps the badge's space in the layout when the unread
			// count is 0.
			itemView.tv_new_messages_counter.visibility = if (newMessagesCount > 0) View.VISIBLE else View.INVISIBLE
		}
	}

	inner class MessageDiffCallback(val oldList: ArrayList<MessageResponse?>, val newList: ArrayList<MessageResponse?>) : DiffUtil.Callback() {
		override fun getOldListSize(): Int {
			return oldList.size
		}

		override fun getNewListSize(): Int {
			return newList.size
		}

		/**
		 * Rows count as the same chat when their message ids are equal, and two missing ids also
		 * compare equal.
		 */
		override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			return oldList.get(oldItemPosition)?.singleMessage?.messageId == newList.get(newItemPosition)?.singleMessage?.messageId
		}

		/**
		 * Rows are rebound only when the unread count changes for the same message id; body and
		 * date are not compared.
		 */
		override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			return oldList.get(oldItemPosition)?.singleMessage?.messageId == newList.get(newItemPosition)?.singleMessage?.messageId &&
				oldList.get(oldItemPosition)?.unreadMessageCount == newList.get(newItemPosition)?.unreadMessageCount
		}
	}

	interface OnAvatarClickListener {
		fun onAvatarClick(position: Int)
	}

	interface OnItemRemoveListener {
		fun onItemRemove(position: Int)
	}
}
