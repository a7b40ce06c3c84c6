/*
 * This onboarding step collects a profile photo and a gender, then saves the profile. The profile
 * and a source-screen name arrive as arguments, are read in onCreate and bound to the layout in
 * onViewCreated. The pbAction bar tracks progress: 10 with neither, 50 once a picture path exists
 * and 100 once a gender is chosen. Saving is only requested when the bar is full. takePhoto opens
 * a camera/gallery chooser, and pickImage writes the chosen file's path into the bound profile. A
 * LiveData of save results drives the global progress, a stored completion flag and either back
 * navigation or a retry dialog.
 */
package com.jalvito.sprt.ui.events.eventdetails.onboarding.filldata

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.databinding.FragmentOnboardingEventDetailsFillDataBinding
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.model.UserProfile
import com.jalvito.sprt.ui.common.GenderCheck
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.util.ImagePickerUtil
import com.jalvito.sprt.ui.events.eventdetails.EventDetailsFragment
import com.jalvito.sprt.ui.events.eventdetails.onboarding.OnboardingBaseFragment
import com.jalvito.sprt.ui.model.Gender
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData
import com.miguelbcr.ui.rx_paparazzo2.entities.Response
import com.pixplicity.easyprefs.library.Prefs

import io.reactivex.rxkotlin.subscribeBy

import java.io.IOException

import kotlinx.android.synthetic.main.fragment_onboarding_event_details_fill_data.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class OnboardingEventDetailsFillDataFragment : OnboardingBaseFragment() {

    companion object {
        /**
         * Both extras use the same keys that onCreate reads back, so a key changed here must
         * change there too.
         */
        fun newInstance(profile: UserProfile, sourceScreen: String) = OnboardingEventDetailsFillDataFragment().apply {
            arguments = Bundle().apply {
                putSerializable("extra_profile", profile)
                putString("extra_source_screen", sourceScreen)
            }
        }
    }

    override fun layoutId() = R.layout.fragment_onboarding_event_details_fill_data

    private lateinit var viewModel: OnboardingEventDetailsFillDataFragmentViewModel
    private lateinit var binding: FragmentOnboardingEventDetailsFillDataBinding

    private lateinit var profile: UserProfile
    private lateinit var sourceScreen: String
    private var isGenderSelected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is obtained in onAttach, so it already exists when onViewCreated starts
        // observing it.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[OnboardingEventDetailsFillDataFragmentViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        DataBindingUtil.inflate<FragmentOnboardingEventDetailsFillDataBinding>(inflater, layoutId(), container, false)
        // The binding's root is inflated without attaching it to the container and is returned as
        // the fragment's view.
        binding = FragmentOnboardingEventDetailsFillDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A profile argument is required: the non-null cast throws if the extra is absent.
        profile = arguments?.getSerializable("extra_profile") as UserProfile
        // toString() turns a missing extra into the text "null", so sourceScreen is never null and
        // such a value just gets the event-creation subtitle.
        sourceScreen = arguments?.getString("extra_source_screen").toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.profile = profile

        // Three start states: picture and known gender go straight to 100; picture only gives 50
        // with a one-step label; neither gives 10 with a two-steps label.
        if (profile.profilePictureUrl != null && profile.gender != null && profile.gender != Gender.UNKNOWN) {
            expandable_layout.expand()
            setGenderSelection(profile.gender!!)
            // The change listener is attached only further down, so setting the gender here does
            // not call onGenderChanged a second time.
            gcGender.gender = profile.gender!!
        } else if (profile.profilePictureUrl != null) {
            expandable_layout.expand()
            pbAction.setProgress(50)
            pbAction.setText(R.string.onboarding_event_details_button_one_step)
        } else {
            pbAction.setProgress(10)
            pbAction.setText(R.string.onboarding_event_details_button_two_steps)
        }

        fabEditAvatar.onClick {
            takePhoto()
        }

        gcGender.setTransparentSelectionDrawable()
        gcGender.hideAllGender()
        gcGender.onGenderChangedListener = object : GenderCheck.OnGenderChangedListener {
            override fun onGenderChanged(gender: Gender) {
                setGenderSelection(gender)
            }
        }

        // Taps do nothing until the bar is full, which only setGenderSelection brings about.
        pbAction.onClick {
            if (pbAction.isFull()) {
                binding.profile?.let { viewModel.saveProfile(it) }
            }
        }

        showUsYourselfTxt.text = "${getString(R.string.onboarding_event_details_image_title)} \uD83E\uDD29"

        // Callers are expected to pass the simple class name of the screen that opened this one.
        if (sourceScreen == EventDetailsFragment::class.java.simpleName) {
            tvOnboardingFillDataSubtitle.setText(R.string.onboarding_event_details_subtitle)
        } else {
            tvOnboardingFillDataSubtitle.setText(R.string.onboarding_event_creation_subtitle)
        }

        // Observing with viewLifecycleOwner drops this observer when the view is destroyed, so it
        // never touches views that no longer exist.
        viewModel.saveProfileData.observe(viewLifecycleOwner, Observer {
            if (it is Resource.Success) {
                hideGlobalProgress()

                // The completion flag is stored before leaving the screen, so it is set even
                // though the fragment is then popped.
                Prefs.putBoolean(PrefKeys.PROFILE_DATA_COMPLETED, true)

                activity?.onBackPressed()
                return@Observer
            }

            if (it is Resource.Error) {
                hideGlobalProgress()

                // IOException failures get the connection message; any other throwable gets the
                // server message.
                val errorMessage =
                    if (it.throwable is IOException) R.string.global_connection_error else R.string.global_server_error

                context?.let {
                    MaterialDialog.Builder(it)
                        .title(R.string.global_error_occured)
                        .content(errorMessage)
                        .positiveText(R.string.global_retry)
                        .negativeText(R.string.global_close)
                        .positiveColor(resources.getColor(R.color.colorAccent))
                        .negativeColor(resources.getColor(R.color.colorAccent))
                        .onPositive { dialog, _ ->
                            dialog.dismiss()

                            // Retrying resubmits the current bound profile, and its result comes
                            // back through this same observer.
                            binding.profile?.let { viewModel.saveProfile(it) }
                        }
                        .onNegative { dialog, _ ->
                            dialog.dismiss()
                        }
                        .build()
                        .show()
                }
                return@Observer
            }

            if (it is Resource.Loading) {
                showGlobalProgress()
            }
        })
    }

    /**
     * This can only raise the bar to 100 and marks the gender as chosen. A later photo pick then
     * checks that mark.
     */
    private fun setGenderSelection(gender: Gender) {
        pbAction.setProgress(100)
        pbAction.setText(R.string.onboarding_event_details_button_proceed)
        binding.profile?.gender = gender
        isGenderSelected = true
    }

    private fun takePhoto() {
        // A detached fragment has no context, so nothing is shown.
        val context = context ?: return

        val dialog = MaterialDialog.Builder(context)
            .customView(R.layout.dialog_photo, false)
            .backgroundColor(Color.WHITE)
            .show()

        dialog.view.findViewById<LinearLayout>(R.id.vCamera).setOnClickListener {
            // Camera passes type 0L and gallery 1L into ImagePickerUtil; the dialog is dismissed
            // right after the picker is started.
            pickImage(0L)
            dialog.dismiss()
        }

        dialog.view.findViewById<LinearLayout>(R.id.vGallery).setOnClickListener {
            pickImage(1L)
            dialog.dismiss()
        }

        val removeContainer = dialog.view.findViewById<LinearLayout>(R.id.vRemove)
        // The remove-photo option in the shared dialog layout is hidden on this screen.
        removeContainer.gone()
    }

    /**
     * Errors from the picker stream are only printed; the profile is updated only for an OK result
     * aimed at this fragment type.
     */
    fun pickImage(type: Long) {
        ImagePickerUtil()
            .getPickerObservable(this@OnboardingEventDetailsFillDataFragment, type, 0L, true)
            ?.subscribeBy(onError = {
                it.printStackTrace()
            }, onNext = { response: Response<Fragment, FileData> ->
                if (response.resultCode() == Activity.RESULT_OK && response.targetUI() is OnboardingEventDetailsFillDataFragment) {
                    val fileData = response.data() as FileData
                    val file = fileData.file
                    if (file != null) {
                        // The local absolute file path is stored in profilePictureUrl, and the
                        // bound view picks it up from the profile.
                        binding.profile?.profilePictureUrl = file.absolutePath
                        // Once a gender is set the bar stays at 100; otherwise a new photo raises
                        // it to 50 and opens the gender section.
                        if(!isGenderSelected) {
                            expandable_layout.expand()
                            pbAction.setProgress(50)
                            pbAction.setText(R.string.onboarding_event_details_button_one_step)
                        }
                    }
                }
            })
    }
}
