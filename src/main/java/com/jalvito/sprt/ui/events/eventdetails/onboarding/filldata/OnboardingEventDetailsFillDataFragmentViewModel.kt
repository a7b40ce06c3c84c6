/*
 * Saves onboarding profile data by chaining repository calls into one Rx Single: fetch the stored
 * profile, copy the gender over and send an update, upload a local picture file if there is one,
 * then fetch the profile again. Progress is published on saveProfileData as Loading, then Error or
 * Success. The subscription is added to the inherited disposables.
 */
package com.jalvito.sprt.ui.events.eventdetails.onboarding.filldata

import androidx.lifecycle.MutableLiveData

import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.api.request.ProfileUpdateRequest
import com.jalvito.sprt.service.model.UserProfile
import com.jalvito.sprt.service.repository.UserRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.mimeType
import com.jalvito.sprt.ui.common.extension.applySchedulers
import com.jalvito.sprt.ui.common.util.UserInfoUtil
import com.pixplicity.easyprefs.library.Prefs

import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class OnboardingEventDetailsFillDataFragmentViewModel @Inject constructor(
        val userRepository: UserRepository) : BaseViewModel() {

    /**
     * Observers get Loading on subscribe, then exactly one of Error or Success.
     */
    val saveProfileData = MutableLiveData<Resource<UserProfile>>()

    fun saveProfile(profile: UserProfile) {
        // Each step starts only after the one before succeeds. The final fetch by profile.userId
        // gives Success the server's copy of the profile, and that copy's picture URL is also
        // stored through UserInfoUtil.
        disposables.add(
                userRepository.doGetUserProfile(Prefs.getString(PrefKeys.USER_ID, ""))
                        .flatMap { userProfile ->
                            profile.gender?.let {
                                // Cached locally as its status number before the server update
                                // runs, so this stored value changes even if a later step fails.
                                Prefs.putInt(PrefKeys.USER_GENDER, it.status)
                            }

                            // Only gender is taken from the argument for the update; every other
                            // field comes from the profile just fetched with the stored user id.
                            userProfile.gender = profile.gender
                            userRepository.doUpdateUserProfile(ProfileUpdateRequest.fromUserProfile(userProfile), true)
                        }
                        .flatMap {
                            // The upload step runs only for an existing, non-empty file at that
                            // path; otherwise the update result is passed straight on.
                            val file = File(profile.profilePictureUrl)
                            when {
                                file.exists() && file.length() > 0 ->
                                    userRepository.doUploadUserProfilePicture(
                                            profile.userProfileId!!.toLong(),
                                            null,
                                            MultipartBody.Part.createFormData("picture", file.name,
                                                    RequestBody.create(MediaType.parse(file.mimeType), file)))
                                else -> Single.just(it)
                            }
                        }
                        .flatMap { userRepository.doGetUserProfile(profile.userId!!) }
                        .applySchedulers()
                        .doOnSubscribe { saveProfileData.value = Resource.Loading() }
                        .subscribeBy(onError = {
                            it.printStackTrace()
                            saveProfileData.value = Resource.Error(it)
                        }, onSuccess = { profile ->
                            UserInfoUtil.saveGetSocialProfilePicture(profile.profilePictureUrl)
                            saveProfileData.value = Resource.Success(profile)
                        }))
    }
}
