/*
 * Saves and reloads an event and reports each outcome through LiveData as Loading, Error or
 * Success. editEvent first works out the picture URL: a remote URL is kept, a local file is
 * uploaded, and anything else becomes an empty string. It then sends the update with that URL and
 * publishes the result to sendEventData. refreshEvent loads one event into refreshEventData.
 * RefreshEventObserver calls editEvent with progress after a successful reload. Both subscriptions
 * go into the inherited disposables.
 */
package com.jalvito.sprt.ui.events.edit

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.service.repository.EventsRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import com.jalvito.sprt.ui.common.extension.mimeType
import com.jalvito.sprt.ui.common.extension.toEventCreateModel

import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class EventEditFragmentViewModel @Inject constructor(val eventsRepository: EventsRepository)
    : BaseViewModel() {
    val sendEventData: MutableLiveData<Resource<Event>> = MutableLiveData()
    val refreshEventData: MutableLiveData<Resource<Event>> = MutableLiveData()

    fun editEvent(showProgress: Boolean, event: Event) {
        // The File is built up front but is only read in the local-file branch.
        val file = File(event.eventPictureUrl)

        disposables.add(Single.just(event.eventPictureUrl)
                // Remote pictures are kept, local files are uploaded first
                .flatMap { pictureUrl ->
                    if (pictureUrl.startsWith("http")) {
                        // The prefix check also matches https URLs, so an already uploaded picture
                        // is passed through without being uploaded again.
                        Single.just(pictureUrl)
                    } else if (!TextUtils.isEmpty(event.eventPictureUrl) && file.exists() && file.length() > 0) {
                        // The file is sent as the multipart field "picture", typed by its mimeType
                        // extension. The emitted string is the picture URL the next step stores.
                        eventsRepository.doUploadPicture(null, MultipartBody.Part.createFormData("picture", file.name, RequestBody.create(MediaType.parse(file.mimeType), file)))
                    } else {
                        // An empty URL is saved when there is no usable picture.
                        Single.just("")
                    }
                }
                .flatMap { pictureUrl ->
                    val eventModel = event.toEventCreateModel()
                    // The model's picture is overwritten with the resolved URL, so the update
                    // never carries a local path. It carries either a remote URL or an empty
                    // string.
                    eventModel.eventPictureUrl = pictureUrl
                    eventsRepository.doUpdateEvent(eventModel)
                }
                .applySchedulers()
                .doOnSubscribe {
                    // With showProgress false, no Loading is published, but Error and Success
                    // still are.
                    if (showProgress) {
                        sendEventData.value = Resource.Loading()
                    }
                }
                .subscribeBy(
                        onError = { throwable ->
                            sendEventData.value = Resource.Error(throwable)
                        },
                        onSuccess = {
                            Events.editEvent()

                            sendEventData.value = Resource.Success(it)
                        }
                ))
    }

    /**
     * Unlike editEvent, this always publishes Loading before the request.
     */
    fun refreshEvent(eventId: Long) {
        disposables.add(eventsRepository.doGetEvent(eventId)
                .applySchedulers()
                .doOnSubscribe { refreshEventData.value = Resource.Loading() }
                .subscribeBy(
                        onError = { throwable ->
                            refreshEventData.value = Resource.Error(throwable)
                        },
                        onSuccess = {
                            refreshEventData.value = Resource.Success(it)
                        }
                ))
    }
}
