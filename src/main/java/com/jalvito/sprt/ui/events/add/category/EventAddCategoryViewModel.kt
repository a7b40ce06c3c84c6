/*
 * Loads the full sports list from the sports repository and publishes each stage of that load
 * through sportsData as a Resource. getSports runs the request through applySchedulers, can emit
 * Loading when subscribed, then emits Error or Success, and adds the subscription to the inherited
 * disposables.
 */
package com.jalvito.sprt.ui.events.add.category

import androidx.lifecycle.MutableLiveData
import com.jalvito.sprt.service.model.Sport
import com.jalvito.sprt.service.repository.SportsRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class EventAddCategoryViewModel @Inject constructor(
    private val sportsRepository: SportsRepository
) : BaseViewModel() {

    val sportsData: MutableLiveData<Resource<List<Sport>>> = MutableLiveData()

    fun getSports(showProgress: Boolean) {
        sportsRepository.doGetAllSports()
            .applySchedulers()
            .doOnSubscribe {
                // Passing false skips Loading, so a refresh runs without replacing the value
                // observers already hold.
                if (showProgress) {
                    sportsData.value = Resource.Loading()
                }
            }
            .subscribeBy(
                onError = {
                    sportsData.value = Resource.Error(it)
                },
                onSuccess = {
                    sportsData.value = Resource.Success(it)
                }
            )
            .addTo(disposables)
    }
}
