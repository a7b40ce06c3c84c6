/*
 * Handles a click on the follow control by checking the fragment's current followStatus. An
 * unfollowed user is followed at once. A followed user first gets a confirmation dialog, and only
 * its positive button sends the unfollow request. Any other status ignores the click, and the
 * scope and view arguments are never used.
 */
package com.jalvito.sprt.ui.profile

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.ui.model.FollowStatus
import kotlinx.coroutines.CoroutineScope

internal class FollowClickAction(
    private val fragment: ProfileFragment
) : suspend (CoroutineScope, View?) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        when (fragment.followStatus) {
            FollowStatus.UNFOLLOWED -> {
                fragment.viewModel.sendFollowRequest(fragment.userId)
            }

            FollowStatus.FOLLOWED -> {
                // requireActivity throws if the fragment is no longer attached when the click
                // runs.
                MaterialDialog.Builder(fragment.requireActivity())
                    .title(R.string.profile_unfollow_confirmation)
                    .positiveText(R.string.global_unfollow)
                    .negativeText(R.string.global_cancel)
                    .positiveColor(fragment.resources.getColor(R.color.colorRed))
                    .onPositive { dialog, _ ->
                        dialog.dismiss()
                        // userId is read when the user confirms, not when the dialog was opened.
                        fragment.viewModel.sendUnFollowRequest(fragment.userId)
                    }
                    .onNegative { dialog, _ ->
                        dialog.dismiss()
                    }.build().show()
            }

            else -> {
            }
        }
    }
}
