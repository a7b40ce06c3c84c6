/*
 * Runs user-profile network calls through RxJava and publishes each call's Loading, Error and
 * Success states into its own LiveData, which the screen observes. Each public method builds a
 * single-result stream from UserRepository, applies the shared schedulers, posts Loading when
 * subscribed and adds the subscription to the disposables inherited from BaseViewModel. Calls are
 * independent and may run in any order. Fetching a profile also caches the gender of the signed-in
 * user in Prefs, and the picture upload chains image encoding, upload and a fresh profile fetch
 * into one stream.
 */
package com.jalvito.sprt.ui.profile

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.model.UserProfile
import com.jalvito.sprt.service.repository.UserRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.mimeType
import com.jalvito.sprt.ui.common.extension.applySchedulers
import com.jalvito.sprt.ui.common.util.encodeImage
import com.jalvito.sprt.ui.common.util.UserInfoUtil
import com.pixplicity.easyprefs.library.Prefs
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The repository is supplied by injection and is the only data source used here.
 */
class ProfileViewModel @Inject constructor(val userRepository: UserRepository) : BaseViewModel() {
    /**
     * Carries the result of getProfile, while profilePicture carries the refreshed profile after
     * an upload, so observers of one never see the other's results.
     */
    val profileData = MutableLiveData<Resource<UserProfile>>()
    /**
     * These four Nothing-typed resources hold no data and signal completion only through
     * EmptySuccess.
     */
    val followData = MutableLiveData<Resource<Nothing>>()
    val blockUserData = MutableLiveData<Resource<Nothing>>()
    val unblockUserData = MutableLiveData<Resource<Nothing>>()
    val unfollowData = MutableLiveData<Resource<Nothing>>()
    val profilePicture = MutableLiveData<Resource<UserProfile>>()

    /**
     * Loading is set in doOnSubscribe, so observers see it before the request starts and then
     * exactly one of Error or Success.
     */
    fun getProfile(uuid: String) {
        disposables.add(
            userRepository.doGetUserProfile(uuid)
                .applySchedulers()
                .doOnSubscribe { profileData.value = Resource.Loading() }
                .subscribeBy(
                    onError = { profileData.value = Resource.Error(it) },
                    onSuccess = { userProfile ->
                        if (userProfile.userId == Prefs.getString(PrefKeys.USER_ID, "")) userProfile.gender?.let {
                            // Gender is cached only for the signed-in user's own profile, and only
                            // when it has one. A null gender leaves any earlier stored value in place.
                            Prefs.putInt(PrefKeys.USER_GENDER, it.status)
                        }

                        profileData.value = Resource.Success(userProfile)
                    }
                )
        )
    }

    /**
     * The repository accepts a batch of ids, so the single id is wrapped in a one-element array.
     */
    fun sendFollowRequest(userId: String) {
        disposables.add(
            userRepository.doCreateFollowRequests(arrayOf(userId))
                .applySchedulers()
                .doOnSubscribe { followData.value = Resource.Loading() }
                .subscribeBy(
                    onError = { followData.value = Resource.Error(it) },
                    onSuccess = { followData.value = Resource.EmptySuccess() }
                )
        )
    }

    /**
     * Same pattern as follow, but the outcome goes to unfollowData so both buttons can track state
     * separately.
     */
    fun sendUnFollowRequest(userId: String) {
        disposables.add(
            userRepository.doUserUnfollow(userId)
                .applySchedulers()
                .doOnSubscribe { unfollowData.value = Resource.Loading() }
                .subscribeBy(
                    onError = { unfollowData.value = Resource.Error(it) },
                    onSuccess = { unfollowData.value = Resource.EmptySuccess() }
                )
        )
    }

    fun blockUser(userId: String) {
        disposables.add(
            userRepository.blockUser(userId)
                .applySchedulers()
                .doOnSubscribe { blockUserData.value = Resource.Loading() }
                .subscribeBy(
                    onError = { blockUserData.value = Resource.Error(it) },
                    onSuccess = { blockUserData.value = Resource.EmptySuccess() }
                )
        )
    }

    fun unblockUser(userId: String) {
        disposables.add(
            userRepository.unblockUser(userId)
                .applySchedulers()
                .doOnSubscribe { unblockUserData.value = Resource.Loading() }
                .subscribeBy(
                    onError = { unblockUserData.value = Resource.Error(it) },
                    onSuccess = { unblockUserData.value = Resource.EmptySuccess() }
                )
        )
    }

    /**
     * The file is encoded with the path and the values 250 and 250, uploaded as the multipart part
     * named picture, then the profile is fetched again.
     */
    fun sendProfilePicture(profile: UserProfile, profilePictureFile: File) {
        // Only upload an existing, non-empty file
        if (profilePictureFile.exists() && profilePictureFile.length() > 0) {
            // Exceptions thrown inside the flatMap steps, such as from the non-null assertions,
            // end in onError and therefore in Resource.Error.
            disposables.add(encodeImage(
                profilePictureFile.absolutePath,
                250,
                250
            )
                .flatMap {
                    // The userProfileId string must be non-null and parse as a Long, otherwise the
                    // stream fails.
                    userRepository.doUploadUserProfilePicture(
                        profile.userProfileId!!.toLong(),
                        null,
                        MultipartBody.Part.createFormData(
                            "picture",
                            profilePictureFile.name,
                            RequestBody.create(MediaType.parse(profilePictureFile.mimeType), it)
                        )
                    )
                }
                .flatMap {
                    // Fetches again so that the success value carries the new profilePictureUrl,
                    // which is then saved through UserInfoUtil.
                    userRepository.doGetUserProfile(profile.userId!!)
                }
                .applySchedulers()
                .doOnSubscribe { profilePicture.value = Resource.Loading() }
                .subscribeBy(
                    onError = { profilePicture.value = Resource.Error(it) },
                    onSuccess = {
                        UserInfoUtil.saveGetSocialProfilePicture(it.profilePictureUrl)
                        profilePicture.value = Resource.Success(it)
                    }
                )
            )
        } else {
            // A missing or empty file fails at once, without a Loading state first and without any
            // network call.
            profilePicture.value = Resource.Error(Resources.NotFoundException())
        }
    }
}
