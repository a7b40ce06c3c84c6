/*
 * Drives the cover editing screen by running UserRepository calls through Rx and publishing each
 * outcome to its own SingleLiveEvent. Every operation has the same shape: build a Single, apply
 * schedulers, optionally post Loading on subscribe, then post Error or Success. Each subscription
 * is added to the disposables inherited from BaseViewModel. addCover checks the local file before
 * uploading it as multipart, and deleteCover chains the delete with a fresh fetch of the list.
 * setAsAvatar reports back the cover URL it was given rather than the server response.
 */
package com.jalvito.sprt.ui.profile.edit.covers

import com.jalvito.sprt.service.repository.UserRepository
import com.jalvito.sprt.ui.common.SingleLiveEvent
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import com.jalvito.sprt.ui.common.extension.mimeType
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import java.io.FileNotFoundException
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ProfileEditCoversViewModel @Inject constructor(
  private val userRepository: UserRepository
) : BaseViewModel() {
  val coversData = SingleLiveEvent<Resource<List<String>>>()
  val addCoverData = SingleLiveEvent<Resource<List<String>>>()
  val deleteCoverData = SingleLiveEvent<Resource<List<String>>>()
  val setAsMainPhoto = SingleLiveEvent<Resource<String>>()


  fun getCovers(showProgress: Boolean, profileId: Int) {
    disposables.add(userRepository.doGetUserBackgroundPictures(profileId.toLong())
      .applySchedulers()
      .doOnSubscribe {
        // With showProgress false, observers get no Loading state, only the final Error or
        // Success.
        if (showProgress) coversData.value = Resource.Loading()
      }
      .subscribeBy(
        onError = { coversData.value = Resource.Error(it) },
        onSuccess = { coversData.value = Resource.Success(it) }
      ))
  }

  fun addCover(showProgress: Boolean, profileId: Int, cover: String) {
    disposables.add(Single.just(cover)
      .flatMap {
        val file = File(it)
        // Throwing inside flatMap turns a missing or zero-length file into an onError, so
        // addCoverData receives Resource.Error instead of the app crashing.
        if (!file.exists() || file.length() <= 0) throw FileNotFoundException(it)

        userRepository.doUploadUserBackgroundPicture(
          profileId.toLong(),
          null,
          file = MultipartBody.Part.createFormData(
            "picture",
            file.name,
            RequestBody.create(MediaType.parse(file.mimeType), file)
          )
        )
      }
      .applySchedulers()
      .doOnSubscribe {
        if (showProgress) addCoverData.value = Resource.Loading()
      }
      .subscribeBy(
        onError = { addCoverData.value = Resource.Error(it) },
        onSuccess = { addCoverData.value = Resource.Success(it) }
      ))
  }

  fun deleteCover(showProgress: Boolean, profileId: Int, cover: String) {
    disposables.add(Single.just(cover)
      .flatMap { userRepository.doDeleteUserBackgroundPicture(profileId.toLong(), getFileNameFromUrl(cover)) }
      .flatMap { userRepository.doGetUserBackgroundPictures(profileId.toLong()) }
      .applySchedulers()
      .doOnSubscribe {
        if (showProgress) deleteCoverData.value = Resource.Loading()
      }
      .subscribeBy(
        onError = { deleteCoverData.value = Resource.Error(it) },
        onSuccess = { deleteCoverData.value = Resource.Success(it) }
      ))
  }

  fun setAsAvatar(showProgress: Boolean, profileId: Int, cover: String) {
    // On success this posts the cover string that was passed in, not the repository result, so
    // observers learn which URL became the main picture.
    disposables.add(Single.just(cover)
      .flatMap { userRepository.doSetUserBackgroundPictureAsMain(profileId.toLong(),
        getFileNameFromUrl(cover)
      ) }
      .applySchedulers()
      .doOnSubscribe {
        if (showProgress) setAsMainPhoto.value = Resource.Loading()
      }
      .subscribeBy(
        onError = { setAsMainPhoto.value = Resource.Error(it) },
        onSuccess = { setAsMainPhoto.value = Resource.Success(cover) }
      ))
  }

  // Last path segment of the URL without its extension.
  private fun getFileNameFromUrl(fileUrl: String): String {
    val fileNameAndFormat = fileUrl.split("/")
    // For example, a URL ending in /covers/abc.jpg gives abc. If the last segment has no dot,
    // lastIndexOf returns -1 and substring throws.
    return fileNameAndFormat[fileNameAndFormat.size - 1].substring(0, fileNameAndFormat[fileNameAndFormat.size - 1].lastIndexOf("."))
  }
}
