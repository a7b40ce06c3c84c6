/*
 * Collects an event's photo, description and chosen membership while an event is being added, and
 * keeps them both in fields and in the host EventAddActivity through setEventDetails. The photo
 * and membership are picked in separate activities, which are started on the host activity with
 * the companion request codes. Their results come back through the public setImageUrl and
 * setMembership. updatePhoto loads a web URL or a local file with Picasso, switches between the
 * placeholder, progress and edit views, and reports to the host. onResume and setDetails reapply
 * the stored values, so state survives the view being recreated.
 */
package com.jalvito.sprt.ui.events.add.details

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.webkit.URLUtil
import androidx.lifecycle.ViewModelProviders
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.FitnessCenter
import com.jalvito.sprt.ui.common.base.BaseFragment
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.invisible
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.events.add.EventAddActivity
import com.jalvito.sprt.ui.events.add.details.membership.EventAddMembershipActivity
import com.jalvito.sprt.ui.events.add.stockimages.EventStockImagesActivity
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.io.File
import kotlinx.android.synthetic.main.fragment_event_add_details.*
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk27.coroutines.onClick

class EventAddDetailsFragment : BaseFragment() {

    private lateinit var viewModel: EventAddDetailsViewModel

    override fun layoutId() = R.layout.fragment_event_add_details

    /**
     * Holds either a web URL or a local file path. updatePhoto overwrites it, and the Picasso
     * error callback clears it to null.
     */
    var photoUrl: String? = null
    var description: String? = null
    var selectedMembership: FitnessCenter? = null
    var keyboardListener: Unregistrar? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(EventAddDetailsViewModel::class.java)
    }

    // Re-run the resume logic once the fragment becomes visible while already resumed
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // onResume returns early while the fragment is hidden, so a page that becomes visible
        // after it has already resumed needs this second run to push its state.
        if (isVisibleToUser && isResumed) {
            onResume()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!userVisibleHint) {
            return
        }

        // Sends the text currently in the field rather than the description field, so the host
        // gets what the user sees.
        if (activity is EventAddActivity) {
            (activity as EventAddActivity).setEventDetails(
                photoUrl,
                tilDescription.editText?.text?.toString(),
                selectedMembership
            )
        }

        // setDetails calls updatePhoto, which reports to the host again with the same values.
        setDetails(photoUrl, description, selectedMembership)
    }

    fun setDetails(photoUrl: String?, description: String?, membership: FitnessCenter?) {
        this.photoUrl = photoUrl
        this.description = description
        this.selectedMembership = membership

        // The synthetic views are null before onViewCreated or after the view is destroyed, so
        // then only the fields are stored. onViewCreated applies the photo, and the next onResume
        // applies the rest.
        if (ivPhoto != null) {
            updatePhoto(this.photoUrl)
        }
        if (tilDescription != null) {
            tilDescription.editText?.setText(this.description)
        }
        if (tilMembership != null) {
            tilMembership.editText?.setText(this.selectedMembership?.name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updatePhoto(photoUrl)

        vPhotoEmptyClick.onClick {
            openStockImagesActivity()
        }

        fabPhotoEdit.onClick {
            openStockImagesActivity()
        }

        btnMembership.onClick {
            // The result is delivered to the activity's onActivityResult, not this fragment's,
            // because the activity starts the picker. Passing the current membership lets the
            // picker show it as selected.
            activity?.startActivityForResult(activity?.intentFor<EventAddMembershipActivity>(
                EventAddMembershipActivity.EXTRA_MEMBERSHIP_SELECTED to selectedMembership
            ), REQUEST_EDIT_MEMBERSHIP)
        }

        tilDescription.editText?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus -> 
                if (!hasFocus) {
                    hideKeyboard()
                }
            }
        
        // Also fires when setDetails or setMembership changes the text in code, so restoring a
        // description pushes it to the host as well.
        tilDescription.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                description = s?.toString()
                if (activity is EventAddActivity) {
                    (activity as EventAddActivity).setEventDetails(
                        photoUrl,
                        description,
                        selectedMembership
                    )
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        // The listener is registered again on each view creation and removed in onDestroyView, so
        // exactly one exists per view.
        keyboardListener = KeyboardVisibilityEvent.registerEventListener(activity) { isOpen ->
            if (isOpen && activity is EventAddActivity) {
                (activity as EventAddActivity).setExpandedAppBar(false, true)
            }
        }
    }

    override fun onDestroyView() {
        keyboardListener?.unregister()

        super.onDestroyView()
    }

    fun setMembership(membership: FitnessCenter?) {
        this.selectedMembership = membership
        // A null membership clears the field to an empty string.
        tilMembership.editText?.setText(this.selectedMembership?.name ?: "")
    }

    fun setImageUrl(imageUrl: String?) {
        updatePhoto(imageUrl)
        // A null or empty URL shows the photo error text; any other value hides it.
        setPhotoError(TextUtils.isEmpty(imageUrl))
    }

    private fun updatePhoto(photoUrl: String?) {
        this.photoUrl = photoUrl

        // There are three outcomes: a valid URL loads from the network, a path to an existing
        // non-empty file loads from disk, and anything else shows the empty placeholder straight
        // away.
        if (photoUrl != null) {
            flPhotoProgress.visible()
            ivPhoto.visible()

            val picassoListener = object : Callback {
                override fun onSuccess() {
                    flPhotoProgress?.gone()
                    fabPhotoEdit?.visible()
                    vPhotoEmptyClick?.gone()
                    tvPhotoError?.invisible()
                }

                // On a failed load the stored URL is cleared, but the host keeps the URL sent at
                // the end of updatePhoto until the next report.
                override fun onError() {
                    flPhotoProgress?.gone()
                    fabPhotoEdit?.gone()
                    vPhotoEmptyClick?.visible()
                    this@EventAddDetailsFragment.photoUrl = null
                    flPhotoEmpty?.visible()
                }
            }

            if (URLUtil.isValidUrl(this@EventAddDetailsFragment.photoUrl)) {
                Picasso.with(ivPhoto.context)
                    .load(photoUrl)
                    .into(ivPhoto, picassoListener)
            } else {
                val file = File(this@EventAddDetailsFragment.photoUrl)
                // A zero-length file is treated the same as a missing one.
                if (file.exists() && file.length() > 0) {
                    Picasso.with(ivPhoto.context)
                        .load(file)
                        .into(ivPhoto, picassoListener)
                } else {
                    ivPhoto.gone()
                    fabPhotoEdit.gone()
                    vPhotoEmptyClick.visible()
                    flPhotoEmpty.visible()
                    flPhotoProgress.gone()
                }
            }
        } else {
            ivPhoto.gone()
            fabPhotoEdit.gone()
            vPhotoEmptyClick.visible()
            flPhotoEmpty.visible()
            flPhotoProgress.gone()
        }

        // Runs after every call, including a null photo, so the host always gets the latest URL
        // before Picasso finishes. This happens on every call, since the network or file load only
        // finishes later.
        if (activity is EventAddActivity) {
            (activity as EventAddActivity).setEventDetails(
                photoUrl,
                tilDescription.editText?.text?.toString(),
                selectedMembership
            )
        }
    }

    fun setPhotoError(isError: Boolean) {
        tvPhotoError.visibility = if (isError) View.VISIBLE else View.INVISIBLE
    }

    private fun openStockImagesActivity() {
        if (activity is EventAddActivity) {
            // Only opens the picker when hosted by EventAddActivity, because it needs that
            // activity's sport id.
            activity?.startActivityForResult(activity?.intentFor<EventStockImagesActivity>(
                "extra-image-url-selected" to photoUrl,
                "extra-sport-id" to (activity as EventAddActivity).getSportId()
            ), REQUEST_EDIT_STOCK_IMAGE)
        }
    }

    companion object {
        /**
         * Distinct codes let the result handler tell the membership picker from the stock image
         * picker.
         */
        const val REQUEST_EDIT_MEMBERSHIP = 3028
        const val REQUEST_EDIT_STOCK_IMAGE = 3029
    }
}
