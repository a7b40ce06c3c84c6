package com.jalvito.sprt.ui.events.eventdetails.payment.sourcepayment

import com.jalvito.sprt.service.model.PaymentResponse
import com.jalvito.sprt.service.model.SofortStatusResponse
import com.jalvito.sprt.service.repository.LinkingRepository
import com.jalvito.sprt.service.repository.PaymentsRepository
import com.jalvito.sprt.ui.common.SingleLiveEvent
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

/**
 * The Sofort source of one event: the server creates it and gives the bank's redirect, and tells its
 * state once the user comes back.
 */
class SourcePaymentActivityViewModel @Inject constructor(
        private val paymentsRepository: PaymentsRepository,
        private val linkingRepository: LinkingRepository
) : BaseViewModel() {

    val sourceData = SingleLiveEvent<Resource<PaymentResponse>>()
    val sourceStatusData = SingleLiveEvent<Resource<SofortStatusResponse>>()

    fun createSource(eventId: Int) {
        disposables += paymentsRepository.doPostStripeSofortSource(eventId.toString())
                .applySchedulers()
                .doOnSubscribe { sourceData.value = Resource.Loading() }
                .subscribeBy(
                        onError = { sourceData.value = Resource.Error(it) },
                        onSuccess = { sourceData.value = Resource.Success(it) }
                )
    }

    fun getSourceStatus(sourceId: String) {
        disposables += paymentsRepository.doGetStripeSofortSource(sourceId)
                .applySchedulers()
                .doOnSubscribe { sourceStatusData.value = Resource.Loading() }
                .subscribeBy(
                        onError = { sourceStatusData.value = Resource.Error(it) },
                        onSuccess = { sourceStatusData.value = Resource.Success(it) }
                )
    }
}
