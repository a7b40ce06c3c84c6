/*
 * Fetches the partner fitness centers from PartnersRepository and publishes the outcome in
 * membershipData as a Resource. Observers see an optional Loading state, followed by either
 * Success with the list or Error with the throwable.
 */
package com.jalvito.sprt.ui.events.add.details.membership

import androidx.lifecycle.MutableLiveData

import com.jalvito.sprt.service.model.FitnessCenter
import com.jalvito.sprt.service.repository.PartnersRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers

import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

class EventAddMembershipViewModel @Inject constructor(private val partnersRepository: PartnersRepository) : BaseViewModel() {

    val membershipData = MutableLiveData<Resource<List<FitnessCenter>>>()

    /**
     * Each call starts a new request and adds its subscription to disposables. With showProgress
     * false, no Loading is posted and observers keep the last value until the result arrives.
     */
    fun getSports(showProgress: Boolean) {
        disposables.add(partnersRepository.doGetPartners()
                .applySchedulers()
                .doOnSubscribe {
                    if (showProgress) membershipData.value = Resource.Loading()
                }
                .subscribeBy(
                        onError = { membershipData.value = Resource.Error(it) },
                        onSuccess = { membershipData.value = Resource.Success(it) }
                ))
    }
}
