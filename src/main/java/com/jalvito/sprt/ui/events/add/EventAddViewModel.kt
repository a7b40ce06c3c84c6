/*
 * Creates an event on the server and reports progress through sendEventData. A local picture file
 * is uploaded first, and the value the upload returns becomes the event's picture URL; a picture
 * that is already a network URL skips the upload. Both paths end in the private addEvent, which
 * subscribes and records analytics on success.
 */
package com.jalvito.sprt.ui.events.add

import android.text.TextUtils
import android.webkit.URLUtil

import androidx.lifecycle.MutableLiveData

import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.analytics.UserProperties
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

class EventAddViewModel @Inject constructor(
    private val eventsRepository: EventsRepository
) : BaseViewModel() {

    val sendEventData = MutableLiveData<Resource<Event>>()

    fun addEvent(showProgress: Boolean, event: Event, processTime: Long) {
        // eventPictureUrl may hold either a local file path or a network URL; the File is built up
        // front only to test the first case.
        val pictureFile = File(event.eventPictureUrl)
        if (
            !TextUtils.isEmpty(event.eventPictureUrl) &&
            pictureFile.exists() &&
            pictureFile.length() > 0
        ) {
            val pictureRequestPart = MultipartBody.Part.createFormData(
                "picture",
                pictureFile.name,
                RequestBody.create(
                    MediaType.parse(pictureFile.mimeType),
                    pictureFile
                )
            )
            // flatMap builds the create request only after the upload succeeds, so an upload error
            // reaches onError and no event is created.
            val createEventSingleObserver = eventsRepository.doUploadPicture(null, pictureRequestPart)
                .flatMap {
                    val modifiedEvent = event.toEventCreateModel()
                    modifiedEvent.eventPictureUrl = it
                    eventsRepository.doCreateEvent(modifiedEvent)
                }
            addEvent(createEventSingleObserver, showProgress, processTime)
        } else if (URLUtil.isNetworkUrl(event.eventPictureUrl)) {
            val createEventSingleObserver = eventsRepository.doCreateEvent(event.toEventCreateModel())
            addEvent(createEventSingleObserver, showProgress, processTime)
        }
    }

    private fun addEvent(
        createEventSingleObserver: Single<Event>,
        showProgress: Boolean,
        processTime: Long
    ) {
        disposables.add(
            createEventSingleObserver
                .applySchedulers()
                .doOnSubscribe { if (showProgress) { sendEventData.value = Resource.Loading() } }
                .subscribeBy(
                    onError = { sendEventData.value = Resource.Error(it) },
                    onSuccess = {
                        Events.createEventComplete(
                            ((System.currentTimeMillis() - processTime) / 1000).toInt()
                        )
                        UserProperties.incrementCreatedEventCount()
                        sendEventData.value = Resource.Success(it)
                    }
                )
        )
    }
}
