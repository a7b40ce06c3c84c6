/*
 * A fragment that searches events by free text and shows the results in a two-column grid that
 * loads further pages on scroll. Text typed into the search view ends up in doSearch, which sends
 * the query to the view model. The view model's live data is observed in
 * registerViewModelObserver, which fills the adapter and decides whether more pages remain. A
 * broadcast receiver patches or removes single events in the view model's list. The fields
 * TOTAL_ITEMS, hasNext and isSearchAfterClearPages carry paging state between requests and
 * responses. The view model must be set in onAttach and the adapter in onViewCreated before the
 * observer is registered.
 */
package com.jalvito.sprt.ui.events.search

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.jalvito.sprt.R
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.api.request.EventsQueryParams
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.ui.common.base.LocationFragment
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.util.PermissionUtil
import com.jalvito.sprt.ui.events.EventsListAdapter
import com.jalvito.sprt.ui.events.eventdetails.container.EventDetailsActivity
import com.jalvito.sprt.ui.events.eventssection.EventsSectionFragment
import java.util.concurrent.Callable
import kotlinx.android.synthetic.main.fragment_events_search.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Acts as the adapter's click and load-more listener, so the adapter calls back into onItemClick
 * and onLoadMore.
 */
class EventsSearchFragment : LocationFragment(),
    EventsListAdapter.ItemClickListener,
    EventsListAdapter.OnLoadMoreListener {

    companion object {
        fun newInstance(): EventsSearchFragment {
            return EventsSearchFragment()
        }
    }

    /**
     * Assigned in onAttach, which runs before onCreate and onViewCreated read it.
     */
    private lateinit var viewModel: EventsSearchViewModel
    lateinit var adapter: EventsListAdapter
    /**
     * Holds the latest text from either submit or change, and is sent as the FILTER_SEARCH_FOR
     * parameter.
     */
    var query: String = ""
    /**
     * Holds the total count from the last successful response; -1 marks a reset that was asked for
     * before the view existed and is finished in onResume.
     */
    var TOTAL_ITEMS = 0
    var location: Location? = null

    /**
     * Used only to debounce typing: each text change drops any pending search before posting a new
     * one.
     */
    var searchDelayHandler: Handler = Handler()

    /**
     * Gates onLoadMore and is recomputed after each successful response.
     */
    var hasNext = true
    override fun layoutId(): Int {
        return R.layout.fragment_events_search
    }

    /**
     * Registered for both actions in onCreate; the two extras are checked separately, so one
     * intent carrying both applies both an update and a removal.
     */
    private val eventChangedBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.hasExtra("extra-event-changed")) {
                intent.getParcelableExtra<Event>("extra-event-changed")
                    .run {
                        viewModel.updateEventOnList(this)
                    }
            }
            if (intent != null && intent.hasExtra("extra-event-deleted")) {
                intent.getParcelableExtra<Event>("extra-event-deleted")
                    .run {
                        viewModel.removeEventFromList(this)
                    }
            }
        }
    }
    /**
     * When true, onResume refreshes the adapter once and then clears the flag.
     */
    private var notifyList = false

    override fun onResume() {
        super.onResume()
        // Skips all work while this fragment is not the page the user sees.
        if (!userVisibleHint)
            return
        // A value below zero means resetData ran with no view, so the search restarts here.
        if (TOTAL_ITEMS < 0)
            resetData(true)
        if (notifyList)
            adapter.notifyDataSetChanged()
        notifyList = false
    }

    /**
     * If the list view exists, this clears the adapter and starts a first-page search; otherwise
     * it only sets TOTAL_ITEMS to -1 so onResume can redo it.
     */
    fun resetData(showprogress: Boolean) {
        // Stops load-more calls while the list is being rebuilt; the next successful response sets
        // this again.
        hasNext = false
        rv_events?.run {
            TOTAL_ITEMS = 0
            this@EventsSearchFragment.adapter.clear()
            doSearch(showprogress, true)
        } ?: kotlin.run {
            TOTAL_ITEMS = -1
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.unregisterReceiver(eventChangedBroadcastReceiver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        activity?.registerReceiver(
            eventChangedBroadcastReceiver,
            IntentFilter("action-event-changed")
        )
        activity?.registerReceiver(
            eventChangedBroadcastReceiver,
            IntentFilter("action-event-deleted")
        )
    }

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivBack.onClick {
            activity?.onBackPressed()
        }
        // Once permission is granted, location settings are requested first and then a location
        // fix, which is stored in location.
        PermissionUtil.ensurePermission(
            requireActivity(),
            Callable {
                requestLocationSettings({
                    requestLocation({
                        location = it
                    })
                })
            },
            null,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Items of view type 1 fill both columns, and every other type fills one.
            override fun getSpanSize(position: Int): Int = when (adapter.getItemViewType(position)) {
                0 -> 1
                1 -> 2
                else -> {
                    1
                }
            }
        }
        // The swipe gesture is turned off, but the refresh spinner is still used as the loading
        // indicator in the observer.
        swipeRefresh.isEnabled = false
        rv_events.layoutManager = layoutManager
        val margin = view.resources
            .getDimensionPixelSize(R.dimen.event_preview_list_margin_sides)
        rv_events.setPadding(margin, 0, margin, 0)
        adapter = EventsListAdapter(
            this,
            rv_events,
            EventsSectionFragment.EXTRA_FREE_EVENTS
        )
        rv_events.adapter = adapter
        adapter.setOnLoadMoreListener(this)

        sv_search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(search: String): Boolean {
                query = search
                hideKeyboard()
                sv_search.clearFocus()
                doSearch(true, true)
                // Returning false leaves the search view's default submit handling in place as
                // well.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                query = newText
                // Wait for typing to pause before searching
                searchDelayHandler.removeCallbacksAndMessages(null)
                // Searches 750 ms after the last keystroke, so typing quickly sends one request.
                // Empty text updates query but starts no search.
                searchDelayHandler.postDelayed({
                    if (newText.isNotEmpty())
                        doSearch(false, true)
                }, 750)
                return true
            }
        })

        registerViewModelObserver()

        sv_search.requestFocus()
    }

    fun registerViewModelObserver() {
        // Bound to the view's lifecycle, so updates stop when the view is destroyed.
        viewModel.liveData.observe(viewLifecycleOwner, Observer {
            if (it is Resource.Success) {
                Events.searchForAnEvent()
                swipeRefresh.isRefreshing = false
                error_view.gone()
                adapter.removeLoadingView()
                val items = it.data.events!!
                // items holds every page so far, so a further page that added nothing leaves it
                // as long as the list already shown.
                val pageAddedNothing = !isSearchAfterClearPages && items.size == adapter.itemCount
                if (items.isEmpty() && adapter.itemCount == 0) {
                    rv_events.gone()
                    empty_view.visible()
                } else {
                    // An empty response while items are already shown ends paging.
                    if (items.isEmpty() && adapter.itemCount > 0) {
                        hasNext = false
                    }
                    rv_events.visible()
                    empty_view.gone()
                    TOTAL_ITEMS = it.data.totalCount!!
                    adapter.isLoading = false
                    adapter.setAll(items.toList())
                    // For example, with a total of 45 and 40 items shown, paging continues; once
                    // 45 are shown, it stops.
                    hasNext = !pageAddedNothing && TOTAL_ITEMS != adapter.itemCount
                    // Only a fresh search jumps back to the top; later pages keep the scroll
                    // position.
                    if (isSearchAfterClearPages) {
                        rv_events.scrollToPosition(0)
                    }

                }
            } else if (it is Resource.Error) {
                swipeRefresh.isRefreshing = false
                error_view.visible()
                // The retry asks for the next page again and keeps the pages already loaded.
                error_view.bindThrowable(it.throwable) {
                    doSearch(true, false)
                }
            } else if (it is Resource.Loading) {
                error_view.gone()
                swipeRefresh.isRefreshing = true
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(EventsSearchViewModel::class.java)
    }

    /**
     * Records whether the latest request started over; the observer reads it when the response
     * arrives.
     */
    var isSearchAfterClearPages = false
    fun doSearch(showProgress: Boolean, clearPages: Boolean) {
        val queryParams = EventsQueryParams().apply {
            addQueryParam(EventsQueryParams.FILTER_SEARCH_FOR, query)
        }
        // Set before the request so the matching response sees the right mode.
        isSearchAfterClearPages = clearPages
        viewModel.getEvents(showProgress, queryParams.queryMap,clearPages)
    }

    override fun onLoadMore() {
        // A blank query never pages, even if hasNext is true.
        if (hasNext && query.isNotBlank()) {
            adapter.addLoadingView()
            doSearch(false, false)
        }
    }

    override fun onItemClick(item: Event?) {
        // A null item is ignored; otherwise the event id is passed on as a string.
        item?.run {
            startActivity(
                EventDetailsActivity.newIntent(
                    requireContext(),
                    eventId.toString()
                )
            )
        }
    }
}
