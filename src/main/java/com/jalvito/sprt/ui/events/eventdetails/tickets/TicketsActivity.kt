/*
 * Shows tickets in a horizontal list that snaps one page at a time. When an event id is supplied,
 * it requests that single ticket. Otherwise it loads tickets page by page and asks for the next
 * page when the user settles on the last item of a full page. The scroll listener and the paging
 * observer share isUpdating, page and ticketAmount. Both observers are registered before any
 * request is made.
 */
package com.jalvito.sprt.ui.events.eventdetails.tickets

import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import kotlinx.android.synthetic.main.activity_tickets.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class TicketsActivity : BaseActivity() {
    private lateinit var viewModel: TicketsActivityViewModel

    /**
     * Set from Loading until Success or Error so the scroll listener cannot request a page while
     * one is in flight.
     */
    private var isUpdating: Boolean = false
    /**
     * Total reported by the tickets result and shown as the "/N" label.
     */
    private var ticketAmount = 0
    /**
     * Next page to request. It advances only after a non-empty page arrives.
     */
    private var page = 1
    /**
     * Stays 0 when no event id was passed, which selects paged mode.
     */
    private var eventId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(TicketsActivityViewModel::class.java)

        eventId = intent.getIntExtra(EXTRA_EVENT_ID, 0)

        ivCreditCardBack.onClick {
            onBackPressed()
        }
        rvTickets.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Cleared because attachToRecyclerView throws if a fling listener is already set.
        rvTickets.onFlingListener = null
        rvTickets.adapter = TicketsHorizontalListAdapter(arrayListOf())
        PagerSnapHelper().attachToRecyclerView(rvTickets)

        setupTupOnOpenEventTabButton()
        registerTicketEventObserver()
        registerTicketsObserver()

        if (eventId != 0) {
            viewModel.getTicket(eventId)
        } else {
            rvTickets.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager = rvTickets.layoutManager as LinearLayoutManager
                        // Positions are zero-based, so adding 1 gives the number shown to the
                        // user.
                        val current = layoutManager.findLastVisibleItemPosition() + 1
                        tvTicketsTotalCount.text = "/$ticketAmount"
                        tvTicketsCurrentTicket.text = current.toString()

                        // Example: with 20 items loaded, settling on item 20 gives 20 == 20 and 20
                        // % 10 == 0, so the next page is requested. With 23 items the last page
                        // was short, and nothing more loads.
                        val totalCount = rvTickets.adapter?.itemCount

                        // Load the next page once the last item of a full page is reached
                        if (totalCount != null && current == totalCount && totalCount % PAGINATION_PAGE_SIZE == 0 && !isUpdating) {
                            viewModel.getTickets(page)
                        }
                    }
                }
            })

            viewModel.getTickets(page)
        }
    }

    override fun layoutId() = R.layout.activity_tickets

    private fun setupTupOnOpenEventTabButton() = empty_view.findViewById<AppCompatButton>(R.id.btn_find_events).setOnClickListener {}

    private fun registerTicketEventObserver() {
        viewModel.ticketEventData.observe(this, Observer {
            when (it) {
                is Resource.Loading -> pbLoading.visible()
                is Resource.Success -> {
                    val event = it.data
                    (rvTickets.adapter as TicketsHorizontalListAdapter).addTickets(arrayListOf(event))
                    pbLoading.gone()
                }
                is Resource.Error -> pbLoading.gone()
            }
        })
    }

    private fun registerTicketsObserver() {
        viewModel.ticketsData.observe(this, Observer {
            when (it) {
                is Resource.Loading -> {
                    isUpdating = true
                    pbLoading.visible()
                }
                is Resource.Success -> {
                    isUpdating = false
                    it.data.totalCount?.let {
                        ticketAmount = it
                    }
                    it.data.tickets?.let {
                        // The empty view appears only when nothing was loaded before, so a
                        // trailing empty page keeps earlier tickets visible.
                        if(it.isEmpty() && rvTickets.adapter?.itemCount == 0) {
                            empty_view.visible()

                        }
                        if (it.isNotEmpty()) {
                            // The counters are revealed only on the first non-empty page, starting
                            // at ticket 1.
                            if (rvTickets.adapter?.itemCount == 0) {
                                tvTicketsTotalCount.visible()
                                tvTicketsCurrentTicket.visible()

                                tvTicketsTotalCount.text = "/$ticketAmount"
                                tvTicketsCurrentTicket.text = "1"
                            }

                            (rvTickets.adapter as TicketsHorizontalListAdapter).addTickets(it)
                            page++
                        }
                    }
                    pbLoading.gone()
                }
                is Resource.Error -> {
                    isUpdating = false
                    pbLoading.gone()
                }
            }
        })
    }

    companion object {
        const val EXTRA_EVENT_ID = "event_id"
        /**
         * A loaded count that is a multiple of this is taken to mean more pages may exist.
         */
        const val PAGINATION_PAGE_SIZE = 10
    }
}
