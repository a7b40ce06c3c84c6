/*
 * Screen where the user edits their profile: avatar, full name, birth date, gender, one location
 * and favourite sports. The profile arrives as a serialized intent extra. When that extra is
 * absent, it is fetched through ProfileEditViewModel for the user id stored in Prefs. The view
 * model's getProfileData and saveProfileData streams drive the progress indicator, the error
 * dialogs and the final result. Edits are written straight into the data-bound profile, while
 * initProfile keeps the values the screen opened with. The sports and location pickers are
 * separate activities whose results come back through onActivityResult. Saving runs validateNotify
 * first and, if it passes, hands the profile to the view model.
 */
package com.jalvito.sprt.ui.profile.edit

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.databinding.ActivityProfileEditBinding
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.model.Location
import com.jalvito.sprt.service.model.Sport
import com.jalvito.sprt.service.model.UserProfile
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.checkIsNotEmptyAndNotify
import com.jalvito.sprt.ui.common.extension.errorNotify
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.util.ImagePickerUtil
import com.jalvito.sprt.ui.model.Gender
import com.jalvito.sprt.ui.profile.edit.location.ProfileEditLocationActivity
import com.jalvito.sprt.ui.profile.edit.sports.ProfileEditSportsActivity
import com.google.android.material.textfield.TextInputLayout
import com.pixplicity.easyprefs.library.Prefs
import com.rits.cloning.Cloner
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import io.reactivex.rxkotlin.subscribeBy

import java.io.File
import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_profile_edit.*
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onClick

class ProfileEditActivity : BaseActivity() {

    companion object {

        /**
         * Key used both for the profile passed in and for the saved profile handed back to the
         * caller.
         */
        val EXTRA_PROFILE = "extra-profile"

        /**
         * These request codes let onActivityResult tell the sports picker's result from the
         * location picker's.
         */
        val REQUEST_EDIT_SPORTS = 4133
        val REQUEST_EDIT_LOCATION = 4134

    }

    /**
     * Holds the last image file returned by the picker; its path reaches the bound profile only if
     * the file exists.
     */
    private var changedFile: File? = null
    lateinit private var binding: ActivityProfileEditBinding
    lateinit private var viewModel: ProfileEditViewModel

    /**
     * Holds the profile as received or loaded. When it comes from the intent it is the same object
     * as binding.profile, so edits change it too; when loaded, binding.profile is a deep clone of
     * it.
     */
    internal var profile: UserProfile? = null

    /**
     * Holds the snapshot the screen opened with; save reads its sports and locations, and
     * closeApplicationWhileEditing compares the bound profile against it.
     */
    private var initProfile: UserProfile? = null

    // Activity life cycle

    override fun layoutId(): Int = R.layout.activity_profile_edit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, layoutId());
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ProfileEditViewModel::class.java)

        // The same sports editor opens from this data-bound listener, from the badge container and
        // from the add button.
        this.binding.editSportsClickListener = View.OnClickListener { onSportsEditClick(null) }

        this.ivBack.onClick {
            onBackPressed()
        }
        ivSave.onClick {
            save()
        }
        fabEditAvatar.setOnClickListener { takePhoto() }
        etDateOfBirth.setOnClickListener { showBirthdateDialog() }
        etGender.setOnClickListener { chooseGender() }
        btnLocation.setOnClickListener { chooseLocation() }
        flBadgeContainer.onClick { onSportsEditClick(null) }
        btnSportsAdd.onClick { onSportsEditClick(null) }
        // Each watcher clears its layout's error once the field gets non-blank text.
        tilFirstName.editText?.addTextChangedListener(TextInputLayoutWatcher(tilFirstName))
        tilLocation.editText?.addTextChangedListener(TextInputLayoutWatcher(tilLocation))

        //Setup initial state
        binding.state = Resource.Success(null)

        // Registered before the getProfile fallback below can run, so the load's Loading, Success
        // and Error states are all handled.
        registerViewModelObserver()
        // A missing extra yields null and falls through to getProfile.
        this.profile = intent.getSerializableExtra(EXTRA_PROFILE) as UserProfile?

        profile?.let {
            // The deep clone keeps the opening values apart from binding.profile, which is the
            // received object itself. The lines after it point the clone's locations,
            // notifications and sports at the same arrays as the bound profile. The pickers
            // replace these arrays rather than editing them in place, so initProfile still holds
            // the arrays the screen opened with.
            initProfile = Cloner().deepClone(it)
            binding.profile = it
            binding.profile?.locations = it.locations
            binding.profile?.sports = it.sports
            binding.profile?.fullName = it.name
            initProfile?.locations = it.locations
            initProfile?.notifications = it.notifications
            initProfile?.sports = it.sports
        } ?: getProfile()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The sports branch also requires the selected-sports extra; any other result, including a
        // cancel, leaves the profile untouched.
        if (requestCode == REQUEST_EDIT_SPORTS && resultCode == Activity.RESULT_OK && data != null && data.hasExtra(ProfileEditSportsActivity.EXTRA_SPORTS_SELECTED)) {

            // Read back as the ArrayList the editor was launched with, then stored on the profile
            // as an array.
            val sports = data.getSerializableExtra(ProfileEditSportsActivity.EXTRA_SPORTS_SELECTED) as ArrayList<Sport>
            val isAllSportsSelected = data.getBooleanExtra(ProfileEditSportsActivity.EXTRA_IS_ALL_SELECTED, false)
            // The all-selected flag goes to the binding only, not into the profile.
            binding.isAllSportsSelected = isAllSportsSelected
            binding.profile?.sports = sports.toTypedArray()
        } else if (requestCode == REQUEST_EDIT_LOCATION && resultCode == Activity.RESULT_OK && data != null) {

            val location = data.getParcelableExtra<Parcelable>(ProfileEditLocationActivity.EXTRA_LOCATION) as Location

            // A picked location replaces the whole list, so the profile ends up with exactly one
            // location.
            binding.profile?.locations = arrayOf(location)
        }
    }

    // onClick

    fun onSportsEditClick(v: View?) {
        // Copied into an ArrayList, the type that onActivityResult casts the returned sports back
        // to.
        val sports = binding.profile?.sports?.toCollection(ArrayList())

        startActivityForResult(
                AnkoInternals.createIntent(this, ProfileEditSportsActivity::class.java, arrayOf(
                    ProfileEditSportsActivity.EXTRA_SPORTS_SELECTED to (sports as Serializable),
                    ProfileEditSportsActivity.EXTRA_TITLE to getString(R.string.profile_edit_favourite_sports)
                )), REQUEST_EDIT_SPORTS
        )
    }

    private fun takePhoto() {
        val dialog = MaterialDialog.Builder(this)
                .customView(R.layout.dialog_photo, false)
                .backgroundColor(Color.WHITE)
                .show()

        // The camera and gallery rows pass different type codes to pickImage and close the dialog
        // right after starting the picker.
        dialog.view.findViewById<LinearLayout>(R.id.vCamera).setOnClickListener {
            pickImage(0L)
            dialog.dismiss()
        }
        dialog.view.findViewById<LinearLayout>(R.id.vGallery).setOnClickListener {
            pickImage(1L)
            dialog.dismiss()
        }
        // The remove row is hidden. Its listener sets the picture URL to an empty string, which
        // validateNotify reports as a missing avatar.
        dialog.view.findViewById<LinearLayout>(R.id.vRemove).gone()
        dialog.view.findViewById<LinearLayout>(R.id.vRemove).setOnClickListener {
            binding.profile?.profilePictureUrl = ""
            dialog.dismiss()
        }
    }

    private fun pickImage(type: Long) {
        // Picker errors are only printed; the current profile picture stays as it was.
        ImagePickerUtil().getPickerObservable(this, type, 0, true).subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onNext = {
                    if (it.resultCode() == Activity.RESULT_OK) {
                        val context = it.targetUI()
                        // The result's target UI is checked and used instead of this, so the
                        // update lands on the activity the picker reports.
                        if (context is ProfileEditActivity) {
                            // The avatar error is hidden on any OK result, even when no usable
                            // file comes back.
                            context.findViewById<TextView>(R.id.tvAvatarError).gone()

                            changedFile = it.data().file

                            // Only an existing file replaces the picture URL, using its absolute
                            // local path; otherwise changedFile is still updated but the URL stays
                            // the same.
                            if (changedFile != null && changedFile!!.exists()) {
                                context.binding.profile?.profilePictureUrl = changedFile!!.absolutePath
                            }
                        }
                    }
                }
        )
    }

    /**
     * Builds a name of the form IMG_yyyyMMdd_HHmmss.jpg in the public Pictures directory; the File
     * is only constructed, not created on disk.
     */
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "IMG_" + timeStamp + ".jpg"
        val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        return File(storageDir, imageFileName)
    }

    private fun showBirthdateDialog() {

        val now = Calendar.getInstance()

        // The picker opens on the current birth date when one is set, otherwise on today.
        binding.profile?.dateOfBirth?.let {
            now.time = it
        }

        val datePickerDialog = DatePickerDialog.newInstance(
                { _, pickYear, month, day ->
                    val date = Calendar.getInstance()
                    // Only year, month and day are set on a fresh Calendar, so the stored date
                    // keeps the current time of day: picking 3 May at 14:20 stores 3 May 14:20.
                    // The picked month goes straight into Calendar.MONTH, so both must use the
                    // same zero-based numbering.
                    date.set(Calendar.YEAR, pickYear)
                    date.set(Calendar.MONTH, month)
                    date.set(Calendar.DAY_OF_MONTH, day)
                    binding.profile?.dateOfBirth = date.time
                })

        datePickerDialog.showYearPickerFirst(true)
        // Today is the latest day that can be picked, so a birth date cannot lie in the future.
        datePickerDialog.maxDate = Calendar.getInstance()
        datePickerDialog.setThemeDark(false)
        datePickerDialog.show(supportFragmentManager, "DatePickerDialog")
    }

    private fun chooseGender() {
        val dialog = MaterialDialog.Builder(this)
                .customView(R.layout.dialog_gender, false)
                .backgroundColor(Color.WHITE)
                .show()

        // Only the male and female rows are offered because the unknown row is hidden; choosing
        // one of them is what lets validateNotify pass its gender check.
        dialog.view.findViewById<LinearLayout>(R.id.vUnknown).gone()
        dialog.view.findViewById<LinearLayout>(R.id.vMale).setOnClickListener {
            binding.profile?.gender = Gender.MALE
            dialog.dismiss()
        }
        dialog.view.findViewById<LinearLayout>(R.id.vFemale).setOnClickListener {
            binding.profile?.gender = Gender.FEMALE
            dialog.dismiss()
        }
    }

    private fun chooseLocation() {
        // Opened with no extras; the choice returns to onActivityResult under
        // REQUEST_EDIT_LOCATION.
        startActivityForResult(AnkoInternals.createIntent(this, ProfileEditLocationActivity::class.java, arrayOf()), REQUEST_EDIT_LOCATION)
    }

    // Api calls

    internal fun getProfile() {
        // The user id comes from Prefs, with an empty string when none is stored.
        val userId = Prefs.getString(PrefKeys.USER_ID, "")
        viewModel.getProfile(userId)
    }

    private fun registerViewModelObserver() {
        viewModel.getProfileData.observe(this, Observer { resource ->
            binding.state = resource
            // Every resource state is pushed to the binding before the branches below react to it.
            if (resource is Resource.Success) {
                hideGlobalProgress()
                profile = resource.data
                // A profile loaded here is also the one the screen was opened with, which save reads.
                initProfile = profile
                // Edits go into a deep clone, so profile and initProfile stay as loaded; fullName
                // is then seeded from name, as in onCreate.
                binding.profile = Cloner().deepClone(profile)
                binding.profile?.fullName = profile?.name
            } else if (resource is Resource.Error) {
                MaterialDialog.Builder(this)
                        .title(R.string.global_error_occured)
                        .content(if (resource.throwable is IOException) R.string.global_connection_error else R.string.global_server_error)
                        .positiveText(R.string.global_retry)
                        .negativeText(R.string.global_close)
                        .positiveColor(resources.getColor(R.color.colorAccent))
                        .negativeColor(resources.getColor(R.color.colorAccent))
                        .onPositive { dialog, _ ->
                            dialog.dismiss()
                            getProfile()
                        }
                        .onNegative { dialog, _ ->
                            dialog.dismiss()
                        }
                        .build()
                        .show()
                hideGlobalProgress()
            } else if (resource is Resource.Loading) {
                showGlobalProgress()
            }
        })
        viewModel.saveProfileData.observe(this, Observer { resource ->
            if (resource is Resource.Success) {
                // A successful save marks the profile data as completed in Prefs, then returns the
                // saved profile under EXTRA_PROFILE with RESULT_OK.
                Prefs.putBoolean(PrefKeys.PROFILE_DATA_COMPLETED, true)
                hideGlobalProgress()

                val intent = Intent()
                intent.putExtra(EXTRA_PROFILE, resource.data)
                setResult(Activity.RESULT_OK, intent)

                finish()
            } else if (resource is Resource.Error) {
                hideGlobalProgress()
                MaterialDialog.Builder(this)
                        .title(R.string.global_error_occured)
                        .content(if (resource.throwable is IOException) R.string.global_connection_error else R.string.global_server_error)
                        .positiveText(R.string.global_retry)
                        .negativeText(R.string.global_close)
                        .positiveColor(resources.getColor(R.color.colorAccent))
                        .negativeColor(resources.getColor(R.color.colorAccent))
                        .onPositive { dialog, _ ->
                            dialog.dismiss()
                            // Retry goes through save again, so validation runs before the request
                            // is resent.
                            save()
                        }
                        .onNegative { dialog, _ ->
                            dialog.dismiss()
                        }
                        .build()
                        .show()
            } else if (resource is Resource.Loading) {
                showGlobalProgress()
            }
        })
    }

    // Validation

    private fun closeApplicationWhileEditing() {

        hideKeyboard()

        // Closes straight away when there is no bound profile or it equals the snapshot under
        // UserProfile's equals; otherwise the user is asked before edits are discarded.
        if (binding.profile == null || binding.profile == initProfile) {
            // Nothing is edited, can close
            super.finish()
            return
        }

        MaterialDialog.Builder(this)
                .title(R.string.profile_edit_personal_data)
                .content(R.string.event_add_close)
                .positiveText(R.string.global_yes)
                .negativeText(R.string.global_no)
                .positiveColor(resources.getColor(R.color.colorAccent))
                .negativeColor(resources.getColor(R.color.colorAccent))
                .onPositive { dialog, _ ->
                    dialog.dismiss()
                    // super.finish closes the screen without setting a result, so the caller
                    // receives the default cancel.
                    super.finish()
                }
                .onNegative { dialog, _ ->
                    dialog.dismiss()
                }
                .build()
                .show()
    }

    class TextInputLayoutWatcher(private val til: TextInputLayout) : TextWatcher {

        override fun afterTextChanged(s: Editable?) {

            // Whitespace-only text trims to length 0 and keeps any current error: "  " leaves the
            // error in place, while " a" clears it.
            when(s?.trim()?.length ?: 0) {
                0 ->
                    // isEmpty
                    return
                else -> {
                    // isNotEmpty
                    til.isErrorEnabled = false
                    til.error = null
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    private fun updateBackground(view: View?, isError: Boolean) {
        view?.let {
            it.background?.let {
                // mutate gives this view its own drawable state, so the red filter does not spread
                // to other views that share the same background drawable.
                val wrappedDrawable = it.mutate()
                if (isError) {
                    wrappedDrawable.setColorFilter(resources.getColor(R.color.colorRed), PorterDuff.Mode.SRC_IN)
                } else {
                    DrawableCompat.clearColorFilter(wrappedDrawable)
                    view.refreshDrawableState()
                }
            }
        }
    }

    private fun validateNotify() : Boolean {

        // All four checks run before their results are combined, so every field shows or clears
        // its error in one pass. The scroll then goes to the first invalid field, in the order
        // avatar, name, location, gender.
        val profile = binding.profile

        val isAvatarValid = if (TextUtils.isEmpty(profile?.profilePictureUrl)) {
            findViewById<TextView>(R.id.tvAvatarError).visible()
            false
        } else {
            findViewById<TextView>(R.id.tvAvatarError).gone()
            true
        }

        val isFullNameValid = tilFirstName.checkIsNotEmptyAndNotify()
        // Only a non-null empty location list fails: emptyArray() fails, while null or a list with
        // one location passes.
        val isLocationValid = if (profile?.locations != null && !profile.locations!!.isNotEmpty()) {
            tilLocation.errorNotify()
            false
        } else {
            tilLocation.errorNotify(null)
            true
        }

        //Validate gender
        val isGenderValid = if (profile?.gender != Gender.UNKNOWN) {
            tilGender.errorNotify(null)
            true
        }
        else {
            tilGender.errorNotify()
            false
        }

        if (!isAvatarValid) {
            nestedScrollView.scrollTo(0, rlAvatarContainer.top)
        } else if (!isFullNameValid) {
            nestedScrollView.scrollTo(0, tilFirstName.top)
        } else if (!isLocationValid) {
            nestedScrollView.scrollTo(0, rlLocation.top)
        } else if (!isGenderValid) {
            nestedScrollView.scrollTo(0, tilGender.top)
        }

        return isAvatarValid && isFullNameValid && isLocationValid && isGenderValid
    }

    private fun isModified(): Boolean {
        return binding.profile?.name == profile?.name && binding.profile?.profilePictureUrl == profile?.profilePictureUrl
    }

    internal fun save() {
        if (validateNotify()) {
            binding.profile?.let {
                // Sends the edited profile together with the sports and locations held by
                // initProfile, which are the arrays from when the screen opened or was loaded.
                // initProfile and both of these fields must be non-null at this point.
                viewModel.saveProfile(it, initProfile?.sports!!, initProfile?.locations!!)
            }
        }
    }

    // Destroy

    override fun onDestroy() {
        // The keyboard is hidden before the super call tears the activity down.
        hideKeyboard()
        super.onDestroy()
    }
}
