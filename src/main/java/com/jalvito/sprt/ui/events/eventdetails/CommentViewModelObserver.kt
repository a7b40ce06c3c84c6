/*
 * Reacts to each state of the comments resource by driving the event details fragment's views
 * directly. Success fills the adapter and the counter. Error swaps the main content for the error
 * view, with a close or reload action. Loading brings the main content back and hides the error
 * view. Every branch calls requireView, so the fragment's view must exist when a value arrives.
 */
package com.jalvito.sprt.ui.events.eventdetails

import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Comment
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.widget.CustomErrorView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.internal.ScrimInsetsFrameLayout

internal class CommentViewModelObserver(private val f: EventDetailsFragment) : Observer<Resource<Array<Comment>>> {

    override fun onChanged(comments: Resource<Array<Comment>>) {
        when (comments) {
            is Resource.Success -> {
                f.hideGlobalProgress()
                // An empty list clears the counter text, as deleting the last comment does.
                f.requireView().findViewById<TextView>(R.id.tvCommentsCounter).text =
                    if (comments.data.isNotEmpty()) comments.data.size.toString() else null
                // The adapter gets a mutable copy of the array, and notifyDataSetChanged redraws
                // every row because no per-item diff is computed.
                f.adapter.comments = comments.data.toMutableList()
                f.adapter.notifyDataSetChanged()

                // Runs after the adapter refresh and receives the full count, zero included.
                f.bindSeeAllCommentButton(comments.data.size)
            }

            is Resource.Error -> {
                f.hideGlobalProgress()

                f.requireView().findViewById<CustomErrorView>(R.id.error_view).visible()
                // 410 closes the screen, any other code reloads the comments
                f.requireView().findViewById<CustomErrorView>(R.id.error_view).bindThrowable(comments.throwable) { code ->
                    when (code) {
                        410 -> {
                            f.activity?.onBackPressed()
                        }
                        else -> {
                            f.updateComments()
                        }
                    }
                }

                // Only the Loading branch makes these three views visible again, so after an error
                // they stay hidden until a Loading value arrives; Success leaves their visibility
                // unchanged.
                f.requireView().findViewById<AppBarLayout>(R.id.appbar).gone()
                f.requireView().findViewById<NestedScrollView>(R.id.nestedScrollView).gone()
                f.requireView().findViewById<ScrimInsetsFrameLayout>(R.id.scrimInsetsFrameLayout).gone()
            }

            is Resource.Loading -> {
                f.requireView().findViewById<CustomErrorView>(R.id.error_view).gone()
                f.requireView().findViewById<AppBarLayout>(R.id.appbar).visible()
                f.requireView().findViewById<NestedScrollView>(R.id.nestedScrollView).visible()
                f.requireView().findViewById<ScrimInsetsFrameLayout>(R.id.scrimInsetsFrameLayout).visible()
            }
        }
    }

}
