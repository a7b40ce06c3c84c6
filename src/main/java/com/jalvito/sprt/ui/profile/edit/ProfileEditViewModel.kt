/*
 * Loads a user profile and saves edits to it, publishing each call's Loading, Error and Success
 * states into two LiveData fields that the screen observes. Saving is one Rx chain in which each
 * flatMap starts only after the previous step succeeds: the profile update, an optional picture
 * upload, sport removal and addition, location replacement, and finally a fresh fetch of the
 * profile. Any failing step skips the rest and goes straight to the error state. Subscriptions are
 * added to the inherited disposables.
 */
package com.jalvito.sprt.ui.profile.edit

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.api.request.ProfileUpdateRequest
import com.jalvito.sprt.service.model.Location
import com.jalvito.sprt.service.model.Sport
import com.jalvito.sprt.service.model.UserProfile
import com.jalvito.sprt.service.repository.UserRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import com.jalvito.sprt.ui.common.extension.mimeType
import com.jalvito.sprt.ui.common.util.UserInfoUtil
import com.jalvito.sprt.ui.model.Gender
import com.pixplicity.easyprefs.library.Prefs
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import javax.inject.Inject

class ProfileEditViewModel @Inject constructor(
        val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * Holds the state of the latest getProfile call. Loading is set when the call subscribes, then
     * Success or Error replaces it.
     */
    val getProfileData: MutableLiveData<Resource<UserProfile>> = MutableLiveData()
    /**
     * Holds the state of the latest saveProfile call. On success it carries the profile as
     * re-fetched from the server, not the one that was passed in.
     */
    val saveProfileData: MutableLiveData<Resource<UserProfile>> = MutableLiveData()

    fun getProfile(uuid: String) {
        disposables.add(
                userRepository.doGetUserProfile(uuid)
                        .applySchedulers()
                        .doOnSubscribe { getProfileData.value = Resource.Loading() }
                        .subscribeBy(
                                onError = { getProfileData.value = Resource.Error(it) },
                                onSuccess = { getProfileData.value = Resource.Success(it) }
                        )
        )
    }

    fun saveProfile(profile: UserProfile, lastSportsList: Array<Sport>, lastLocations: Array<Location>) {
        // Runs before the network chain starts, so the completion flag can be set even if the save
        // later fails.
        checkFullProfileComplete(profile)

        disposables.add(
                userRepository.doUpdateUserProfile(ProfileUpdateRequest.fromUserProfile(profile), false)
                        // upload the picture only when it points to a non-empty local file
                        .flatMap {
                            // A remote URL string does not name an existing local file, so the
                            // upload is skipped and the update result passes through unchanged.
                            val file = File(profile.profilePictureUrl)
                            if (file.exists() && file.length() > 0) {
                                val userProfileId = profile.userProfileId!!.toLong()
                                val fileBody = RequestBody.create(MediaType.parse(file.mimeType), file)
                                val body = MultipartBody.Part.createFormData("picture", file.name, fileBody)
                                userRepository.doUploadUserProfilePicture(userProfileId, null, body)
                            } else {
                                Single.just(it)
                            }
                        }
                        // delete previous sports that are no longer selected
                        .flatMap {
                            // Keeps the old sports that are absent from the new selection. For
                            // example, old [A, B] and new [B, C] give [A]. If profile.sports is
                            // null, contains yields null rather than false, so nothing is kept.
                            val list : List<Sport?> = lastSportsList.filter { (profile.sports?.contains(it)) == false }

                            // When the old list is non-empty but nothing was removed, the empty
                            // list still flows through toList as an empty result, so the chain
                            // continues.
                            if (lastSportsList.isNotEmpty()) {
                                return@flatMap Observable.fromArray(list)
                                        .flatMapIterable { it }
                                        .flatMap { sport -> userRepository.doDeleteUserSport(profile.userProfileId!!.toLong(), sport!!.sportId!!).toObservable() }
                                        .toList()
                            } else {
                                return@flatMap Single.just(it)
                            }
                        }
                        .flatMap {
                            // Sends every currently selected sport id, including sports that were
                            // already linked before this edit.
                            if (profile.sports != null && profile.sports!!.isNotEmpty()) {
                                val userProfileId = profile.userProfileId!!.toLong()
                                val sportIdArray = profile.sports!!.map { it.sportId!! }.toTypedArray()
                                userRepository.doAddUserSports(userProfileId, sportIdArray)
                            } else {
                                Single.just(it)
                            }
                        }
                        // delete all previous locations, then add the current ones
                        .flatMap {
                            // Deletes every previous location that has an id, whether or not it is
                            // still selected. Step 99 then re-adds the current list. Because
                            // flatMap is used, the deletions are not guaranteed to run or finish
                            // in order.
                            if (lastLocations.isNotEmpty()) {
                                return@flatMap Observable.fromArray(lastLocations.toList())
                                        .flatMapIterable { it }
                                        .filter { it.locationId != null }
                                        .flatMap { location -> userRepository.doDeleteUserLocation(profile.userProfileId!!.toLong(), location.locationId!!.toLong()).toObservable() }
                                        .toList()
                            } else {
                                return@flatMap Single.just(it)
                            }
                        }
                        .flatMap {
                            // Each location is added with its own call. Whichever call fails first
                            // ends the chain with an error.
                            if (profile.locations != null && profile.locations!!.isNotEmpty()) {
                                Observable.fromArray(profile.locations!!.toList())
                                        .flatMapIterable { it }
                                        .flatMap { location -> userRepository.doAddUserLocation(profile.userProfileId!!.toLong(), location).toObservable() }
                                        .toList()
                            } else {
                                Single.just(it)
                            }
                        }
                        .flatMap { userRepository.doGetUserProfile(profile.userId!!) }
                        .applySchedulers()
                        .doOnSubscribe { saveProfileData.value = Resource.Loading() }
                        .subscribeBy(
                                onError = {
                                    it.printStackTrace()
                                    saveProfileData.value = Resource.Error(it)
                                },
                                onSuccess = {
                                    UserInfoUtil.saveGetSocialProfileName(it.name)
                                    UserInfoUtil.saveGetSocialProfilePicture(it.profilePictureUrl)
                                    it.gender?.apply {
                                        // Caches the gender's status value so other screens can
                                        // read it from preferences.
                                        Prefs.putInt(PrefKeys.USER_GENDER, status)
                                    }
                                    saveProfileData.value = Resource.Success(it)
                                }
                        )
        )
    }

    /**
     * Once the flag is true, no further checks are made. The flag becomes true only when the name,
     * picture, known gender, birth date, at least one sport and the quote are all present. Any
     * missing field returns early and leaves the flag unchanged.
     */
    private fun checkFullProfileComplete(model: UserProfile) {
        if (!Prefs.getBoolean(PrefKeys.PROFILE_DATA_FULLY_COMPLETED, false)) {
            if (TextUtils.isEmpty(model.fullName)) return
            if (TextUtils.isEmpty(model.profilePictureUrl)) return
            if (model.gender == Gender.UNKNOWN) return
            if (model.dateOfBirth == null) return
            if (model.sports == null || model.sports?.isEmpty() == true) return
            if (TextUtils.isEmpty(model.quote)) return

            Prefs.putBoolean(PrefKeys.PROFILE_DATA_FULLY_COMPLETED, true)
        }
    }
}
