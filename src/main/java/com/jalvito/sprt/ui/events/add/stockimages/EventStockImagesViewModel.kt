/*
 * Loads stock image URLs for a sport and publishes the request state through stockImagesData:
 * Loading, then either Success with the list or Error with the throwable. The subscription is
 * added to the disposables inherited from BaseViewModel.
 */
package com.jalvito.sprt.ui.events.add.stockimages

import androidx.lifecycle.MutableLiveData
import com.jalvito.sprt.service.repository.EventsRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class EventStockImagesViewModel @Inject constructor(
    private val eventsRepository: EventsRepository
) : BaseViewModel() {
    val stockImagesData = MutableLiveData<Resource<List<String>>>()

    fun getStockImages(sportId: Int) {
        disposables.add(eventsRepository.doGetStockImages(sportId).applySchedulers()
            .doOnSubscribe {
                // This is set when the subscription starts, so observers see Loading before any
                // result.
                stockImagesData.value = Resource.Loading()
            }
            .subscribeBy (
                onError = { error: Throwable ->
                    stockImagesData.value = Resource.Error(error)
                },
                onSuccess = { data: List<String> ->
                    stockImagesData.value = Resource.Success(data)
                }))
    }
}
