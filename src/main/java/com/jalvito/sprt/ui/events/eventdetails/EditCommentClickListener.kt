/*
 * Handles a tap in a comment's bottom sheet by closing the sheet and asking the view model to
 * delete that comment at its list position. It then sets the error view's retry so the same delete
 * is repeated.
 */
package com.jalvito.sprt.ui.events.eventdetails

import android.view.View
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Comment
import com.jalvito.sprt.ui.common.widget.CustomErrorView
import com.google.android.material.bottomsheet.BottomSheetDialog

class EditCommentClickListener(
    private val fragment: EventDetailsFragment,
    private val bottomSheetDialog: BottomSheetDialog,
    private val comment: Comment?,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        bottomSheetDialog.dismiss()
        // A null event id or comment id is sent as 0.
        fragment.viewModel.deleteComment(
            fragment.event?.id?.toLong() ?: 0,
            comment?.commentId?.toLong() ?: 0, position
        )
        fragment.requireView().findViewById<CustomErrorView>(R.id.error_view).setAction {
            fragment.viewModel.deleteComment(
                fragment.event?.id?.toLong() ?: 0,
                comment?.commentId?.toLong() ?: 0, position
            )
        }
    }
}
