/*
 * Shows a paged, pull-to-refresh list of the items that belong to one event's group, opened with
 * an event and an optional location. onViewCreated reads the arguments, builds the adapter and
 * registers observers on the view model's two LiveData streams. The first load comes from
 * onResume, or from becoming visible while resumed, which calls resetData and then getEvents.
 * getEvents asks for either sport locations or events, based on the event's isSportLocation flag.
 * The matching observer switches between the list, empty and error views and updates TOTAL_ITEMS
 * and hasNext, which onLoadMore checks before it asks for another page.
 */
package com.jalvito.sprt.ui.events.map.mapfragment.grouplist

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvito.sprt.R
import com.jalvito.sprt.service.api.request.EventsQueryParams
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.ui.common.base.BaseFragment
import com.jalvito.sprt.ui.common.base.FragmentStack
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.events.eventdetails.EventDetailsFragment
import com.jalvito.sprt.ui.model.EventType
import com.jalvito.sprt.ui.model.Gender
import kotlinx.android.synthetic.main.fragment_event_group_list.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class MapGroupListFragment : BaseFragment(),
    MapGroupListAdapter.ItemClickListener, MapGroupListAdapter.OnLoadMoreListener {
    companion object {
        val EXTRA_EVENT = "extra-event"
        val EXTRA_LOCATION = "extra-location"
        /**
         * The event and the possibly null location are stored as parcelables in the arguments, and
         * onViewCreated reads them back.
         */
        fun newInstance(event: Event, location: Location?): MapGroupListFragment {
            val groupListFragment = MapGroupListFragment()
            groupListFragment.arguments = Bundle()
            groupListFragment.arguments?.apply {
                putParcelable(EXTRA_EVENT, event)
            }
            groupListFragment.arguments?.apply {
                putParcelable(EXTRA_LOCATION, location)
            }
            return groupListFragment
        }
    }

    private lateinit var viewModel: MapGroupListViewModel
    lateinit var adapter: MapGroupListAdapter
    var event: Event? = null
    var location: Location? = null
    /**
     * Gates onLoadMore. resetData sets it to false so no page is requested mid-reset, and each
     * successful response sets it again.
     */
    var hasNext: Boolean = true;
    // -1 means no data has been loaded yet
    var TOTAL_ITEMS: Int = -1;

    /**
     * The view model is created here, before onViewCreated registers observers on it, so it is
     * always initialized by then.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        viewModel =
            ViewModelProviders.of(this, viewModelFactory).get(MapGroupListViewModel::class.java)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_event_group_list
    }

    /**
     * When the fragment becomes visible while already resumed, onResume is replayed so the first
     * load can happen at that moment.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            onResume();
        }
    }

    /**
     * Loads only while visible and only when TOTAL_ITEMS is negative. Once a load has set it to 0
     * or more, coming back to the fragment keeps the current rows.
     */
    override fun onResume() {
        super.onResume()
        if (!userVisibleHint) {
            return;
        }
        if (TOTAL_ITEMS < 0) {
            resetData(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<AppCompatImageButton>(R.id.ivBack).onClick {
            activity?.onBackPressed()
        }
        view.findViewById<ConstraintLayout>(R.id.clBgClick).onClick {
            activity?.onBackPressed()
        }
        // This default survives only when arguments is null; otherwise the next lines replace it
        // with the stored value, which may be null.
        location = Location("")
        arguments?.apply {
            event = getParcelable(EXTRA_EVENT)
            location = getParcelable(EXTRA_LOCATION)

        }
        registerViewModelObserver()
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@MapGroupListFragment.context)
            // The fragment is passed in as the item click listener, and the next lines also make
            // it the load-more listener.
            this@MapGroupListFragment.adapter = MapGroupListAdapter(
                this@MapGroupListFragment,
                view.findViewById<RecyclerView>(R.id.recyclerView)
            )
            adapter = this@MapGroupListFragment.adapter
            this@MapGroupListFragment.adapter.setOnLoadMoreListener(this@MapGroupListFragment)
        }

        // A pull to refresh reloads from scratch without the global progress overlay; the
        // observers stop the spinner on success or error.
        view.findViewById<SwipeRefreshLayout>(R.id.swipeContainer).setOnRefreshListener {
            resetData(false)
        }
        val itemDeco = DividerItemDecoration(
            view.findViewById<RecyclerView>(R.id.recyclerView).context,
            DividerItemDecoration.VERTICAL
        )
        // If the drawable resolves, it replaces the decoration's default divider.
        ContextCompat.getDrawable(requireContext(), R.drawable.empty_divider)?.let {
            itemDeco.setDrawable(it)
        }
        view.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(itemDeco)
        // Each call first removes this view owner's observers from both streams, so after this
        // repeat call each stream still has one observer.
        registerViewModelObserver()
        adapter.setOnLoadMoreListener(this@MapGroupListFragment)
    }

    /**
     * With a view present, it clears the adapter and fetches the first page with clearPages set.
     * Without a view, it sets TOTAL_ITEMS to -1 so the next visible onResume retries.
     */
    fun resetData(showprogress: Boolean) {
        hasNext = false
        if (view?.findViewById<RecyclerView>(R.id.recyclerView) != null) {
            TOTAL_ITEMS = 0
            adapter.clear()
            getEvents(showprogress, clearPages = true)

        } else {
            TOTAL_ITEMS = -1
        }
    }

    /**
     * Builds the query map. The type is always ALL and gender is always UNKNOWN. The group id is
     * sent under the sport-location group key or the plain group key, depending on the event.
     */
    fun getEvents(showprogress: Boolean, clearPages: Boolean) {
        val eventsQueryParams = EventsQueryParams()
        val groupType = EventType.ALL.type.toString()
        val status = ""
        if (status.isNotEmpty())
            eventsQueryParams.addQueryParam(
                EventsQueryParams.FILTER_STATUS,
                status.toString()
            )
        eventsQueryParams.addQueryParam(
            EventsQueryParams.FILTER_TYPE,
            groupType
        )
        if (event != null && event!!.isSportLocation)
            eventsQueryParams.addQueryParam(
                EventsQueryParams.FILTER_AOK_GROUP_IDS,
                event?.eventGroupId.toString()
            )
        else
            eventsQueryParams.addQueryParam(
                EventsQueryParams.FILTER_GROUP_IDS,
                event?.eventGroupId.toString()
            )
        eventsQueryParams.addQueryParam(
            EventsQueryParams.FILTER_GENDER,
            Gender.UNKNOWN.status.toString()
        )

        // Only the event request receives showprogress and clearPages; the sport-location request
        // gets just the query map.
        if (event != null && event!!.isSportLocation)
            viewModel.getSportLocations(eventsQueryParams.queryMap)
        else
            viewModel.getEvents(showprogress, eventsQueryParams.queryMap, clearPages!!)
    }

    /**
     * Both streams are observed with viewLifecycleOwner, and any observers this owner already had
     * are removed first.
     */
    fun registerViewModelObserver() {
        // The observer is tied to the view's lifecycle, so it stops delivering once the
        // view is destroyed.
        viewModel.liveData.removeObservers(viewLifecycleOwner)
        viewModel.sportLocationData.removeObservers(viewLifecycleOwner)
        viewModel.liveData.observe(
            viewLifecycleOwner
            , Observer { resource ->
                when (resource) {
                    is Resource.Success -> {
                        hideGlobalProgress()
                        error_view.gone()
                        adapter?.removeLoadingView()
                        swipeContainer?.isRefreshing = false
                        // A success with no events list throws instead of being treated as an
                        // empty page.
                        val length = resource.data.events?.size ?: throw NullPointerException()
                        // The empty view is shown only when this response and the adapter are both
                        // empty. An empty later page leaves the existing rows in view.
                        if (length == 0 && adapter.itemCount == 0) {
                            recyclerView?.visibility = View.GONE
                            empty_view?.visibility = View.VISIBLE
                        } else {
                            if (length == 0 && adapter.itemCount > 0) {
                                hasNext = false
                            }
                            if (length != 0)
                                hasNext = true
                            recyclerView?.visibility = View.VISIBLE
                            empty_view?.visibility = View.GONE
                            TOTAL_ITEMS =
                                resource.data.totalCount ?: throw NullPointerException()
                            adapter?.isLoading = false
                            adapter?.setAll(resource.data.events!!.toList())
                            // This overrides the two hasNext assignments above. For example, with
                            // totalCount 45 and 20 items in the adapter, hasNext is true; once the
                            // adapter holds 45 items, it is false.
                            hasNext = TOTAL_ITEMS != adapter.itemCount
                        }

                    }

                    is Resource.Error -> {
                        hideGlobalProgress()
                        swipeContainer?.isRefreshing = false
                        error_view.visible()
                        // Retry calls getEvents with progress shown and without clearing pages.
                        // getEvents routes the request again by the event's isSportLocation flag.
                        error_view?.bindThrowable(resource.throwable) {
                            getEvents(
                                true,
                                false
                            )
                        }
                    }

                    is Resource.Loading -> {
                        // While loading, any earlier error view is hidden and the global progress
                        // is shown.
                        error_view.gone()
                        showGlobalProgress()
                    }
                    else -> {}
                }
            }
        )
        // Mirrors the event observer above, but it counts and shows resource.data.sportLocations
        // instead of events.
        viewModel.sportLocationData.observe(
            viewLifecycleOwner
            , Observer { resource ->
                when (resource) {
                    is Resource.Success -> {
                        hideGlobalProgress()
                        error_view.gone()
                        adapter?.removeLoadingView()
                        swipeContainer?.isRefreshing = false
                        val length =
                            resource.data.sportLocations?.size ?: throw NullPointerException()
                        if (length == 0 && adapter.itemCount == 0) {
                            recyclerView?.visibility = View.GONE
                            empty_view?.visibility = View.VISIBLE
                        } else {
                            if (length == 0 && adapter.itemCount > 0) {
                                hasNext = false
                            }
                            if (length != 0)
                                hasNext = true
                            recyclerView?.visibility = View.VISIBLE
                            empty_view?.visibility = View.GONE
                            TOTAL_ITEMS =
                                resource.data.totalCount ?: throw NullPointerException()
                            adapter?.isLoading = false
                            adapter?.setAll(resource.data.sportLocations!!.toList())
                            hasNext = TOTAL_ITEMS != adapter.itemCount
                        }

                    }

                    is Resource.Error -> {
                        hideGlobalProgress()
                        swipeContainer?.isRefreshing = false
                        error_view.visible()
                        error_view?.bindThrowable(resource.throwable) {
                            getEvents(
                                true,
                                false
                            )
                        }
                    }

                    is Resource.Loading -> {
                        error_view.gone()
                        showGlobalProgress()
                    }
                    else -> {}
                }
            }
        )
    }

    /**
     * When more rows are wanted, this adds a loading row and requests the next page without the
     * global progress. The row is added with post so the adapter changes after the current
     * RecyclerView pass. With no next page, it just stops the refresh spinner.
     */
    override fun onLoadMore() {
        if (hasNext) {
            recyclerView?.post {
                adapter?.addLoadingView()
            }
            getEvents(false, false)
        } else {
            swipeContainer?.isRefreshing = false
        }
    }

    /**
     * Acts only when the host activity is a FragmentStack. Sport locations open details by id
     * alone; other events also pass the location taken from the arguments.
     */
    override fun onItemClick(event: Event) {
        if (activity is FragmentStack) {
            if (event!!.isSportLocation)
                (activity as FragmentStack).pushFragment(EventDetailsFragment.newInstanceWithSportLocation(event?.id.toString()))
            else
                (activity as FragmentStack).pushFragment(
                    EventDetailsFragment.newInstance(
                        event?.id.toString(), location
                    )
                )
        }
    }

}
