/*
 * Each instance is bound to one pager page through the binding and position given at construction,
 * and adapter.isOtherUser picks the branch each time it runs.
 */
package com.jalvito.sprt.ui.profile

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jalvito.sprt.databinding.LayoutProfileBgPhotoItemBinding
import com.jalvito.sprt.ui.common.EnlargedImageActivity
import kotlinx.coroutines.CoroutineScope

// Click on a cover photo: the owner edits the covers, anyone else sees the photo enlarged
internal class PhotoPagerInstantiateAction(
    private val fragment: ProfileFragment,
    private val adapter: ProfileFragment.PhotoPagerAdapter,
    private val binding: LayoutProfileBgPhotoItemBinding,
    private val position: Int
) : suspend (CoroutineScope, View?) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        if (!adapter.isOtherUser) {
            fragment.startEditCoversActivity()
        } else {
            // position indexes adapter.pictures, so it must still be in range when clicked. The
            // cast throws if the fragment has no host or the host is not an AppCompatActivity.
            EnlargedImageActivity.enlargeImage(
                fragment.activity as AppCompatActivity,
                binding.root,
                adapter.pictures[position]
            )
        }
    }
}
