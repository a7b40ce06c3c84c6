/*
 * RecyclerView adapter for event comments. Each row shows an avatar, a relative time, and the
 * author's name in bold followed by the comment body. Row and avatar clicks go to an optional
 * ItemClickListener. Preview mode caps the rows shown at two, and finished events get no row click
 * listener, but avatar clicks are still wired. Callers fill the mutable comments list, and remove
 * also notifies the view of the removal.
 */
package com.jalvito.sprt.ui.events.eventdetails

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Comment
import com.jalvito.sprt.ui.common.extension.calculateInterval
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

import kotlinx.android.synthetic.main.event_comments_list_item.view.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class EventDetailsCommentsAdapter(isFinishedEvent: Boolean, isCommentPreview: Boolean) : RecyclerView.Adapter<EventDetailsCommentsAdapter.CommentViewHolder>() {

    var comments: MutableList<Comment> = ArrayList()
    var itemClickListener: ItemClickListener? = null
    var finishedEvent: Boolean = isFinishedEvent
    var commentPreview: Boolean = isCommentPreview

    fun getItem(position: Int): Comment {
        return comments[position]
    }

    fun remove(position: Int) {
        comments.removeAt(position)
        notifyItemRemoved(position)
    }

    fun setOnItemCLickListener(mItemClickListener: ItemClickListener) {
        itemClickListener = mItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.event_comments_list_item, parent, false)
        return CommentViewHolder(view)
    }

    override fun getItemCount(): Int {
        // In preview mode only the first two comments are counted, so 5 comments give 2 rows and 1
        // comment gives 1 row.
        return if (commentPreview && comments.size > 2) 2 else comments.size
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val comment = comments[position]
        holder.bind(comment)
        // The row listener reports adapterPosition at click time rather than the position it was
        // bound with, so the index stays current after remove shifts the rows.
        if (!finishedEvent) {
            holder.itemView.onClick {
                itemClickListener?.onClick(holder.adapterPosition)
            }
        }
        holder.itemView.findViewById<RoundedImageView>(R.id.ivCommentAuthorAvatar)?.onClick {
            // The avatar click is reported only when the comment has an author with a user id.
            comment.from?.userId?.let { id ->
                itemClickListener?.onUserAvatarClick(id)
            }
        }
    }

    class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(comment: Comment?) {
            itemView.apply {
                // Any pending Picasso load is cancelled and the placeholder set first, so a
                // recycled row does not keep the previous comment's avatar. A missing or empty URL
                // leaves the placeholder in place.
                itemView.findViewById<RoundedImageView>(R.id.ivCommentAuthorAvatar)?.let { avatar ->
                    Picasso.with(itemView.context).cancelRequest(avatar)
                    avatar.setImageResource(R.drawable.ic_profile_placeholder)
                }
                comment?.from?.profileSmallPictureUrl?.let {
                    if (it.isNotEmpty())
                        Picasso.with(itemView.context).load(it).into(itemView.findViewById<RoundedImageView>(R.id.ivCommentAuthorAvatar))
                }

                // When the comment has no creation date, the interval text is set to null.
                tvCommentInterval.text = comment?.dateCreated?.let {
                    it.calculateInterval(context)
                }
                // The name and a trailing space are bolded, and the body is appended unstyled. If
                // there is no author, %s formats the null name as "null ".
                val userName = String.format("%s ", comment?.from?.getName())
                val ssb = SpannableStringBuilder().append(userName, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(comment?.body)
                tvCommentText.text = ssb
            }
        }
    }

    /**
     * onClick receives the clicked row's adapter position, and onUserAvatarClick receives the
     * comment author's user id.
     */
    interface ItemClickListener {
        fun onClick(position: Int)

        fun onUserAvatarClick(uuid: String)
    }
}
