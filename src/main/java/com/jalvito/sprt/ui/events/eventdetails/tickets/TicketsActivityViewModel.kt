/*
 * Loads a page of tickets, or a single ticket, from the payments repository and publishes each
 * load's progress to the UI as Resource events. Each call subscribes to the repository's
 * single-result stream. It posts Loading when the subscription starts, then either Success with
 * the result or Error with the throwable. Every subscription is added to the inherited disposables
 * container.
 */
package com.jalvito.sprt.ui.events.eventdetails.tickets

import com.jalvito.sprt.service.model.Ticket
import com.jalvito.sprt.service.model.TicketsResponse
import com.jalvito.sprt.service.repository.PaymentsRepository
import com.jalvito.sprt.ui.common.SingleLiveEvent
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class TicketsActivityViewModel @Inject constructor(private val paymentsRepository: PaymentsRepository) :
    BaseViewModel() {

    /**
     * Lists and single tickets use separate streams, so a detail load never overwrites the state
     * of the paged list, or the other way round.
     */
    val ticketsData = SingleLiveEvent<Resource<TicketsResponse>>()
    val ticketEventData = SingleLiveEvent<Resource<Ticket>>()

    /**
     * The page number is passed through unchanged, while the page size is fixed at 10, so callers
     * step the page number to get the next ten tickets.
     */
    fun getTickets(page: Int) {
        disposables.add(
            paymentsRepository.doGetTickets(page, 10)
                .applySchedulers()
                .doOnSubscribe { ticketsData.value = Resource.Loading() }
                .subscribeBy(
                    onSuccess = {
                        ticketsData.value = Resource.Success(it)
                    },
                    onError = {
                        it.printStackTrace()
                        ticketsData.value = Resource.Error(it)
                    }
                ))
    }

    /**
     * The id passed in, named eventId, goes straight to the repository's single-ticket lookup.
     */
    fun getTicket(eventId: Int) {
        disposables.add(
            paymentsRepository.doGetTicket(eventId)
                .applySchedulers()
                .doOnSubscribe { ticketEventData.value = Resource.Loading() }
                .subscribeBy(
                    onSuccess = {
                        ticketEventData.value = Resource.Success(it)
                    },
                    onError = {
                        it.printStackTrace()
                        ticketEventData.value = Resource.Error(it)
                    }
                ))
    }
}
