/*
 * Shows a profile's cover images as a two-column grid and lets the user add a cover from the
 * camera or gallery, delete one, or make one the main photo, all through
 * ProfileEditCoversViewModel calls. onCreate reads the profile id, requests the cover list and
 * registers observers on four result streams. Cover-load, add and delete successes replace the
 * local covers list; the main-photo success reorders it; both paths rebuild the grid. Selection
 * state (selectedCover, selectedCoverLayout, isAnySelected) is shared between tile clicks, the
 * bottom-sheet dialog and the error handlers. The current list is written into resultIntent, which
 * is set as the result on each rebuild and after a main-photo change.
 */
package com.jalvito.sprt.ui.profile.edit.covers

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.databinding.ViewCoverItemAddBinding
import com.jalvito.sprt.databinding.ViewCoverItemBinding
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.util.ImagePickerUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.Callable
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.activity_profile_edit_covers.*
import org.apmem.tools.layouts.FlowLayout
import org.jetbrains.anko.sdk27.coroutines.onClick

class ProfileEditCoversActivity : BaseActivity() {

    /**
     * Intent extra keys: EXTRA_PROFILE_ID is read on start, EXTRA_COVERS carries the cover list
     * back in the result.
     */
    companion object {
        const val EXTRA_PROFILE_ID = "extra-profile-id"
        const val EXTRA_COVERS = "extra-covers"
    }

    private lateinit var viewModel: ProfileEditCoversViewModel
    /**
     * The "add cover" tile is shown only while the list holds fewer than this many covers.
     */
    private val MAX_COVERS = 3

    private var profileId = 0
    /**
     * Stays null until the first successful result; updateCoversFlowLayout does nothing while it
     * is null.
     */
    private var covers: MutableList<String>? = null
    private var selectedCover: String? = null
    /**
     * Remembered so that the retry action on an add error can resend the same file path.
     */
    private var addedCover: String? = null
    private var selectedCoverLayout: Checkable? = null
    /**
     * Allows only one selected tile at a time: taps are ignored while true, and it is cleared on
     * dialog cancel, on errors and on every grid rebuild.
     */
    private var isAnySelected = false

    /**
     * A single Intent is reused, so each putExtra overwrites the previous cover list.
     */
    private val resultIntent = Intent()

    override fun layoutId(): Int = R.layout.activity_profile_edit_covers

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ProfileEditCoversViewModel::class.java)
        // Falls back to 0 when the extra is missing.
        profileId = intent.getIntExtra(EXTRA_PROFILE_ID, 0)
        
        // Observers are registered after this call; LiveData still hands its latest value to a
        // newly active observer.
        viewModel.getCovers(true, profileId)
        
        ivBackImageView.onClick { onBackPressed() }
        
        registerViewModelObserver()
    }

    private fun registerViewModelObserver() {
        viewModel.coversData.observe(this, Observer {
            if (it is Resource.Success) {
                hideGlobalProgress()
                errorView.gone()

                covers = it.data.toMutableList()
                updateCoversFlowLayout()
            } else if (it is Resource.Error) {
                hideGlobalProgress()
                errorView.visible()

                // The error view's retry repeats the full cover load.
                errorView.bindThrowable(it.throwable) { viewModel.getCovers(true, profileId) }
            }
            else if (it is Resource.Loading) {
                errorView.gone()
                showGlobalProgress()
            }
        })

        viewModel.addCoverData.observe(this, Observer {
            if (it is Resource.Success) {
                hideGlobalProgress()

                covers = it.data.toMutableList()
                updateCoversFlowLayout()
            } else if (it is Resource.Error) {
                hideGlobalProgress()
                errorView.visible()

                // Retry resends the last added path; nothing is retried if no add was made.
                errorView.bindThrowable(it.throwable) { addedCover?.let { addCover(it) } }
            }
            else if (it is Resource.Loading) {
                errorView.gone()
                showGlobalProgress()
            }
        })

        viewModel.deleteCoverData.observe(this, Observer {
            if (it is Resource.Success) {
                hideGlobalProgress()

                covers = it.data.toMutableList()
                updateCoversFlowLayout()
            } else if (it is Resource.Error) {
                hideGlobalProgress()
                errorView.visible()

                // Unchecks the tile and clears the flag so the user can pick a cover again after a
                // failed delete.
                selectedCoverLayout?.setChecked(false)
                isAnySelected = false
                errorView.bindThrowable(it.throwable) { selectedCover?.let { deleteCover(it) } }
            }
            else if (it is Resource.Loading) {
                errorView.gone()
                showGlobalProgress()
            }
        })

        viewModel.setAsMainPhoto.observe(this, Observer {
            if (it is Resource.Success) {
                hideGlobalProgress()

                errorView.gone()

                selectedCoverLayout?.setChecked(false)
                isAnySelected = false

                // move the new main photo to the front
                covers?.removeAll { cover -> cover == it.data }
                // Removing every copy before inserting at index 0 leaves exactly one entry, e.g.
                // [a, b, c] with b chosen becomes [b, a, c].
                covers?.add(0, it.data)
                updateCoversFlowLayout()

                resultIntent.putExtra(EXTRA_COVERS, covers!!.toCollection(arrayListOf<String>()))
                setResult(Activity.RESULT_OK, resultIntent)
            } else if (it is Resource.Error) {
                selectedCoverLayout?.setChecked(false)
                isAnySelected = false

                hideGlobalProgress()
                errorView.visible()
                // Retry resends the set-as-avatar request for the cover that was selected when the
                // dialog opened.
                errorView.bindThrowable(it.throwable) { selectedCover?.let { viewModel.setAsAvatar(true, profileId, it) } }
            }
            else if (it is Resource.Loading) {
                errorView.gone()
                showGlobalProgress()
            }
        })
    }

    private fun addCover(cover: String) {
        addedCover = cover
        viewModel.addCover(true, profileId, cover)
    }

    private fun deleteCover(cover: String) {
        viewModel.deleteCover(true, profileId, cover)
    }

    /**
     * Rebuilds the grid from scratch: one tile per cover, then the add tile if there is room, then
     * invisible fillers so the last row is complete.
     */
    private fun updateCoversFlowLayout() {
        if (covers == null)
            return

        flCoversContainer.removeAllViews()

        for (i in covers!!.indices) {
            val itemLayout = ViewCoverItemBinding.inflate(LayoutInflater.from(flCoversContainer.context), flCoversContainer, false)
            itemLayout?.let {
                it.background = flCoversContainer.context.resources.getDrawable(R.drawable.cover_item_bg)
                it.foreground = flCoversContainer.context.resources.getDrawable(R.drawable.selector_cover_item_bg)
                it.placeholder = flCoversContainer.context.resources.getDrawable(R.drawable.ic_profile_placeholder)
                it.pictureUrl = covers!![i]

                val params = it.root.layoutParams as FlowLayout.LayoutParams
                // Density is rounded before multiplying, e.g. density 2.625 rounds to 3, giving 24
                // px rather than 21.
                val dp8 = baseContext.resources.displayMetrics.density.roundToInt() * 8 //convert 8dp to pixels
                // Even indices above 0 start a row, so indices 0 and 1 share row one and index 2
                // opens row two.
                params.setNewLine(i > 0 && i % 2 == 0)
                // Width 0 with weight 1 splits each row equally between its two tiles; height is
                // half the container width less dp8.
                params.width = 0
                params.height = flCoversContainer.width / 2 - dp8
                params.setWeight(1f)

                // Left-column tiles get end and bottom margins of twice dp8.
                if (i % 2 == 0) {
                    val bottomAndStart = dp8 * 2
                    params.marginEnd = bottomAndStart //if NOT last item in row
                    params.bottomMargin = bottomAndStart
                }

                var newItemLayout = it.root

                newItemLayout.layoutParams = params

                flCoversContainer.addView(newItemLayout, params)

                // Copied so each listener reads the cover for its own position.
                val index = i

                it.crlCheckableContainer.setChecked(false)
                // Rebuilding unchecks every tile, so the selection flag is reset to match.
                isAnySelected = false

                it.crlCheckableContainer.setOnClickListener {
                    if (!isAnySelected) {
                        isAnySelected = true
                        itemLayout.crlCheckableContainer.setChecked(true)
                        val coverUrl = covers!![index]
                        showEditCoverDialog(coverUrl, itemLayout.crlCheckableContainer)
                    }
                }
                // Long click opens the same dialog; it returns true only when it actually opened
                // it, leaving the event unconsumed otherwise.
                it.crlCheckableContainer.setOnLongClickListener {
                    if (!isAnySelected) {
                        isAnySelected = true
                        itemLayout.crlCheckableContainer.setChecked(true)
                        val coverUrl = covers!![index]
                        showEditCoverDialog(coverUrl, itemLayout.crlCheckableContainer)
                        return@setOnLongClickListener true
                    }
                    return@setOnLongClickListener false
                }
            }
        }

        var addCoverItemLayout: ViewCoverItemAddBinding? = null

        // itemCount counts the tiles placed so far, so the filler step knows whether the last row
        // is full.
        val i = covers!!.size
        var itemCount = i
        if (covers!!.size < MAX_COVERS) { // room left, so show the "add cover" tile
            addCoverItemLayout = ViewCoverItemAddBinding.inflate(LayoutInflater.from(flCoversContainer.context), flCoversContainer, false)
            addCoverItemLayout?.let {
                it.root.setOnClickListener { takePhoto() }

                val dp8 = baseContext.resources.displayMetrics.density.roundToInt() * 8 //convert 8dp to pixels
                val params = it.root.layoutParams as FlowLayout.LayoutParams
                // The add tile starts a new row when an even, non-zero number of covers precedes
                // it, e.g. two covers put it alone on row two.
                params.setNewLine(covers!!.size % 2 == 0 && covers!!.size > 0)
                params.width = 0
                params.height = flCoversContainer.width / 2 - dp8
                params.setWeight(1f)

                if (covers!!.size % 2 == 0) {
                    val bottomAndStart = dp8 * 2
                    params.marginEnd = bottomAndStart //if NOT last item in row
                    params.bottomMargin = bottomAndStart
                }



                var newItemLayout = it.root

                newItemLayout.layoutParams = params

                flCoversContainer.addView(newItemLayout, params)

                // Counted so that, e.g., one cover plus the add tile makes 2 and needs no filler.
                itemCount++
            }

        }

        // fill an incomplete last row with invisible items so all tiles keep the same width
        if (itemCount % 2 != 0) {
            var i = 0
            // Shadows the outer count; because that count is odd here, 2 - 1 yields exactly one
            // filler, e.g. three covers at the limit get one filler beside the third.
            val itemCount = 2 - itemCount % 2
            while (i < itemCount) {
                val itemLayout =
                    ViewCoverItemBinding.inflate(LayoutInflater.from(flCoversContainer.context), flCoversContainer, false)
                itemLayout?.let {
                    it.background = flCoversContainer.context.resources.getDrawable(R.drawable.cover_item_bg)
                    it.foreground = flCoversContainer.context.resources.getDrawable(R.drawable.selector_cover_item_bg)
                    it.placeholder = flCoversContainer.context.resources.getDrawable(R.drawable.ic_profile_placeholder)
                    it.pictureUrl = ""

                    val params = it.root.layoutParams as FlowLayout.LayoutParams
                    val dp8 = baseContext.resources.displayMetrics.density.roundToInt() * 8 //convert 8dp to pixels
                    params.width = 0
                    params.height = flCoversContainer.width / 2 - dp8
                    params.setWeight(1f)

                    // Margins depend on how many children the container already holds; with three
                    // tiles present the count is odd and no margin is added.
                    if (flCoversContainer.childCount % 2 == 0) {
                        val bottomAndStart = dp8 * 2
                        params.marginEnd = bottomAndStart //if NOT last item in row
                        params.bottomMargin = bottomAndStart
                    }

                    var newItemLayout = it.root

                    newItemLayout.layoutParams = params

                    // INVISIBLE keeps the filler's space, so the real last tile still takes half
                    // the row instead of stretching to full width.
                    newItemLayout.visibility = View.INVISIBLE

                    flCoversContainer.addView(newItemLayout, params)
                }

                i++
            }

        }

        // Setting the result on every rebuild means leaving via back returns the list as last
        // shown.
        resultIntent.putExtra(EXTRA_COVERS, covers!!.toCollection(arrayListOf<String>()))
        setResult(Activity.RESULT_OK, resultIntent)
    }

    /**
     * Stores the cover and its checkable for the error-retry and unchecking paths. The cancel
     * listener resets the selection only when the sheet is cancelled; after an action button
     * dismisses it, the tile stays checked until the view model result rebuilds the grid or
     * unchecks it.
     */
    private fun showEditCoverDialog(cover: String, checkable: Checkable) {
        selectedCover = cover
        selectedCoverLayout = checkable

        val bottomSheetDialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.dialog_edit_cover, null)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
        bottomSheetDialog.setOnCancelListener {
            selectedCoverLayout?.setChecked(false)
            isAnySelected = false
        }

        val setAsAvatarLayout = view.findViewById(R.id.vSetAsAvatar) as LinearLayout
        val removeCoverLayout = view.findViewById(R.id.vRemoveCover) as LinearLayout

        setAsAvatarLayout.setOnClickListener {
            bottomSheetDialog.dismiss()
            viewModel.setAsAvatar(true, profileId, cover)
        }

        removeCoverLayout.setOnClickListener {
            bottomSheetDialog.dismiss()
            viewModel.deleteCover(true, profileId, cover)
        }
    }

    /**
     * Shows a retry/close dialog; retry dismisses it and then invokes the given callable if one is
     * passed.
     */
    private fun showConnectionErrorDialog(callable: Callable<*>?) {
        MaterialDialog.Builder(this)
                .title(R.string.global_error_occured)
                .content(R.string.global_connection_error)
                .positiveText(R.string.global_retry)
                .negativeText(R.string.global_close)
                .onPositive { dialog, _ ->
                    dialog.dismiss()

                    callable?.call()
                }
                .onNegative { dialog, _ ->
                    dialog.dismiss()
                }
                .build()
                .show()
    }

    /**
     * Offers camera (type 0) or gallery (type 1) and hides the remove option, since this tile only
     * adds covers.
     */
    private fun takePhoto() {
        val dialog = MaterialDialog.Builder(this)
                .customView(R.layout.dialog_photo, false)
                .backgroundColor(Color.WHITE).show()

        dialog.view.findViewById<LinearLayout>(R.id.vCamera).setOnClickListener {
            takePhoto(0)
            dialog.dismiss()
        }

        dialog.view.findViewById<LinearLayout>(R.id.vGallery).setOnClickListener {
            takePhoto(1)
            dialog.dismiss()
        }

        dialog.view.findViewById<LinearLayout>(R.id.vRemove).gone()
    }

    /**
     * Forwards only RESULT_OK responses whose file exists, and only when the response's target is
     * this activity type, to addCover with the absolute path; picker errors are just printed.
     */
    private fun takePhoto(type: Long) {
        ImagePickerUtil().getPickerObservable(this, type, 0L).subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onNext = { response ->
                    if (response.resultCode() == Activity.RESULT_OK) {
                        response.data().file?.let { file ->
                            if (!file.exists())
                                return@let

                            if (response.targetUI() is ProfileEditCoversActivity) {
                                val activity = response.targetUI() as ProfileEditCoversActivity
                                activity.addCover(file.absolutePath)
                            }
                        }
                    }
                }
        )
    }
}
