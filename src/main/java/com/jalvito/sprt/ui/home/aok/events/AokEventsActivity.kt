/*
 * Shows a paged two-column grid of sport locations with a senior toggle, a slide-up filter sheet
 * for sort order, season and sports, and a map screen whose returned radius and coordinates feed
 * back into the query. The preselected fields hold the sheet's pending choices, and getEvents
 * copies them into the selected fields, builds the query map and asks the view model. loadEvents
 * then receives the results through the view model's liveData and hands them to the adapter. Every
 * full reload (pull to refresh, senior toggle, apply, map result) first sets hasNext to false and
 * clears the adapter, so the view model sees itemCount 0. The first load runs only once the
 * location delegate calls its complete or decline callback.
 */
package com.jalvito.sprt.ui.home.aok.events

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.jalvito.sprt.R
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.api.request.EventsQueryParams
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.base.LocationDelegate
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.events.EventsListAdapter
import com.jalvito.sprt.ui.events.eventdetails.container.EventDetailsActivity
import com.jalvito.sprt.ui.events.map.EventsMapActivity
import kotlinx.android.synthetic.main.activity_aok_events.*
import kotlinx.coroutines.Dispatchers
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onTouch

/**
 * Acts as the adapter's click and paging listener, so card taps and scroll-to-end reach
 * onItemClick and onLoadMore.
 */
class AokEventsActivity : BaseActivity(), EventsListAdapter.ItemClickListener,
    EventsListAdapter.OnLoadMoreListener {

    private lateinit var viewModel: AokEventsViewModel
    private lateinit var adapter: EventsListAdapter

    private lateinit var locationDelegate: LocationDelegate

    /**
     * Gates onLoadMore, and is recomputed after each successful page as totalCount differing from
     * the adapter's itemCount.
     */
    private var hasNext = false
    private var isCommonFilterActive = false
    private var isSeniorFilterActive = false

    /**
     * Stays -1 until the first successful response supplies totalCount.
     */
    private var totalItems = -1
    /**
     * Holds the last query map built by getEvents, which is passed to the map screen so it can
     * reuse the same filters.
     */
    private var filterParams = hashMapOf<String, Any?>()

    /**
     * Read from the launch intent, then forwarded both to the view model and to the map screen.
     */
    private var destination: Int = 0
    private var longitude: String? = null
    private var latitude: String? = null
    /**
     * The selected values are the applied filters, and the preselected values are edits made in
     * the open sheet; getEvents copies the preselected values over the selected ones.
     */
    private var selectedSortBy: Int = 0
    private var preselectedSortBy: Int = 0
    private var preselectedSeason: Int = 0
    private var selectedSeason: Int = 0
    private var selectedSports = mutableListOf<Int>()
    private var preselectedSports = mutableListOf<Int>()

    /**
     * Holds the search radius as the string "30000" until the map screen returns a different
     * FILTER_RADIUS.
     */
    private var distance = 30_000.toString()

    companion object {

        const val EXTRA_DESTINATION = "extra-destination"

        // Builds the launch intent, which defaults to destination 0 when the caller passes none.
        fun newIntent(context: Context, destination: Int = 0) =
            Intent(context, AokEventsActivity::class.java).apply {
                putExtra(EXTRA_DESTINATION, destination)
            }
    }

    override fun layoutId(): Int {
        return R.layout.activity_aok_events
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the default 0 when the extra is absent.
        intent?.let {
            destination = it.getIntExtra(EXTRA_DESTINATION, 0)
        }

        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(AokEventsViewModel::class.java)

        ivBack.onClick { onBackPressed() }

        setCommonFilter()
        setSeniorFilter()

        // The sheet's views are bound on each opening, so the apply and close handlers always
        // reflect the current selection.
        cvCommonFilter.onClick { openFilterPopup() }
        cvSeniorFilter.onClick {
            // Flips the toggle, recolors the card, then reloads from the first page with the new
            // FILTER_SENIORS value.
            isSeniorFilterActive = !isSeniorFilterActive
            setSeniorFilter()

            hasNext = false
            adapter.clear()
            getEvents()
        }

        // Sends only the first 10 loaded items with the current filters, and uses request code
        // 8736 so onActivityResult can pick out this screen's reply.
        cvMap.onClick {
            val listEvents = adapter.getItems()
            startActivityForResult(
                AnkoInternals.createIntent(
                    this@AokEventsActivity, EventsMapActivity::class.java,
                    arrayOf(
                        EventsMapActivity.EXTRA_EVENTS to listEvents.take(10),
                        "filters-hash-result" to filterParams,
                        "source_type" to "aok",
                        EXTRA_DESTINATION to destination
                    )
                ), 8736
            )
        }

        loadEvents()
        loadSports()
    }

    override fun onBackPressed() {
        // An open filter sheet is closed through its close button, so back runs the same
        // slide-down animation instead of leaving the screen.
        if (llFilter.visibility == View.VISIBLE) {
            llFilter.findViewById<ImageView>(R.id.ivClose).callOnClick()
            return
        }
        super.onBackPressed()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the permission outcome to the delegate that asked for it in loadEvents.
        locationDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8736) {
            if (resultCode == RESULT_OK) {
                data?.let {

                    // Only keys present in the returned map replace the stored radius and
                    // coordinates, and missing keys keep their previous values.
                    val map = it.getSerializableExtra("filters-hash-result") as HashMap<String, String>
                    map[EventsQueryParams.FILTER_RADIUS]?.let { distance = it }
                    map[EventsQueryParams.FILTER_LATITUDE]?.let { latitude = it }
                    map[EventsQueryParams.FILTER_LONGTITUDE]?.let { longitude = it }

                    // A changed area invalidates the loaded pages, so the list is cleared and
                    // fetched again from the first page.
                    hasNext = false
                    adapter.clear()
                    getEvents()
                }
            }
        }
    }

    /**
     * The order is show, then bind the close button, then bind and highlight the sheet's contents;
     * the close handler must exist before apply calls it.
     */
    private fun openFilterPopup() {
        showFilterPopup()
        closeFilterPopup()
        configureFilterPopup()
    }

    private fun configureFilterPopup() {
        // Starts the sheet from the applied filters, so edits from an earlier sheet closed without
        // applying are discarded.
        preselectedSortBy = selectedSortBy
        preselectedSeason = selectedSeason
        preselectedSports = ArrayList(selectedSports)

        // Season chips are rebuilt on each opening so they are not duplicated, and getSeasonView
        // highlights the one whose ordinal equals selectedSeason.
        flSeasons.removeAllViews()
        flSeasons.addView(
            getSeasonView(EventsQueryParams.Seasons.ALL)
        )
        flSeasons.addView(
            getSeasonView(EventsQueryParams.Seasons.WINTER)
        )
        flSeasons.addView(
            getSeasonView(EventsQueryParams.Seasons.SUMMER)
        )
        flSeasons.addView(
            getSeasonView(EventsQueryParams.Seasons.SPRING)
        )
        flSeasons.addView(
            getSeasonView(EventsQueryParams.Seasons.AUTUMN)
        )

        // Sport chips are created once by loadSports; here they are only recolored, matching each
        // chip's tag (its sport id) against selectedSports.
        val childCount = flSports.childCount
        for (i in 0 until childCount) {
            val child = flSports.getChildAt(i) as TextView
            if ((child.tag as? Int)?.let { selectedSports.contains(it) } == true) setSelected(child) else setUnselected(
                child
            )
        }

        // Sort choice 0 makes the closest label bold and 1 makes the recommended label bold; each
        // click only changes the pending value.
        tvFilterClosest.onClick {
            preselectedSortBy = 0
            tvFilterRecommended.typeface = Typeface.create(tvFilterRecommended.typeface, Typeface.NORMAL)
            tvFilterClosest.typeface = Typeface.create(tvFilterClosest.typeface, Typeface.BOLD)
        }

        tvFilterRecommended.onClick {
            preselectedSortBy = 1
            tvFilterClosest.typeface = Typeface.create(tvFilterClosest.typeface, Typeface.NORMAL)
            tvFilterRecommended.typeface = Typeface.create(tvFilterRecommended.typeface, Typeface.BOLD)
        }

        // Clicking programmatically sets both the pending sort value and the bold label to match
        // the applied sort.
        if (selectedSortBy == 0) {
            tvFilterClosest.callOnClick()
        } else {
            tvFilterRecommended.callOnClick()
        }

        llFilter.findViewById<AppCompatButton>(R.id.bFilterApply).onClick {

            // Closes the sheet first, then reloads the list from the first page.
            llFilter.findViewById<ImageView>(R.id.ivClose).callOnClick()

            hasNext = false
            adapter.clear()
            getEvents()

            // Must run after getEvents, because isDefaultFilter reads the selected fields that
            // getEvents has just committed.
            isCommonFilterActive = !isDefaultFilter()
            setCommonFilter()
        }
    }

    private fun closeFilterPopup() {
        // Views are hidden only in onAnimationEnd, so they stay visible while the slide-down and
        // fade-out animations play.
        llFilter.findViewById<ImageView>(R.id.ivClose).onClick {
            val animationSlideDown =
                AnimationUtils.loadAnimation(applicationContext, R.anim.slide_down)

            animationSlideDown.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    llFilter?.gone()
                    vFadedBackground?.gone()
                }

                override fun onAnimationStart(animation: Animation?) {

                }

            })

            llFilter.startAnimation(animationSlideDown)
            vFadedBackground.startAnimation(
                AnimationUtils.loadAnimation(
                    applicationContext,
                    R.anim.fade_out
                )
            )
        }
    }

    private fun showFilterPopup() {
        val animationSlideUp = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up)


        // The sheet is made visible right after its slide-up starts, and the background fades in
        // behind it.
        llFilter.startAnimation(animationSlideUp)
        llFilter.visible()

        // Consume touches on the faded background
        vFadedBackground.onTouch(Dispatchers.Main, true, { _, _ -> })

        vFadedBackground.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in))
        vFadedBackground.visible()
    }

    override fun onLoadMore() {
        // Posting the loading row defers the adapter change until after the RecyclerView's current
        // pass, when the call comes from a scroll callback.
        if (hasNext) {
            rvAokEvents.post {
                adapter.addLoadingView()
            }
            // Resets the pending values to the applied ones, so the next page is fetched with the
            // same filters as the pages already shown, whatever is left in the sheet.
            preselectedSortBy = selectedSortBy
            preselectedSeason = selectedSeason
            preselectedSports = ArrayList(selectedSports)
            getEvents()
        } else {
            // With no further page, only the refresh spinner is stopped.
            swRefreshAokEvents.isRefreshing = false
        }
    }

    override fun onItemClick(item: Event?) {
        Events.clickEventCard()
        // The items are sport locations. A null item or id turns into the text "null" as the id.
        startActivity(EventDetailsActivity.newIntent(this, sportLocationId = item?.id.toString()))
    }

    /**
     * The active state uses the accent card with white icon and text, and the inactive state uses
     * the inactive card color with light text.
     */
    private fun setCommonFilter() {

        cvCommonFilter.setCardBackgroundColor(
            ContextCompat.getColor(
                this,
                if (isCommonFilterActive) R.color.colorLightAccent else R.color.colorLightInactiveFilter
            )
        )

        ivCommonFilterImage.setColorFilter(
            ContextCompat.getColor(
                applicationContext,
                if (isCommonFilterActive) R.color.colorWhite else R.color.colorLightText
            )
        )
        tvCommonFilterText.setTextColor(
            ContextCompat.getColor(
                applicationContext,
                if (isCommonFilterActive) R.color.colorWhite else R.color.colorLightText
            )
        )
    }

    /**
     * Uses the same coloring rules as setCommonFilter, applied to the senior card and driven by
     * isSeniorFilterActive.
     */
    private fun setSeniorFilter() {

        cvSeniorFilter.setCardBackgroundColor(
            ContextCompat.getColor(
                this,
                if (isSeniorFilterActive) R.color.colorLightAccent else R.color.colorLightInactiveFilter
            )
        )

        ivSeniorFilterImage.setColorFilter(
            ContextCompat.getColor(
                applicationContext,
                if (isSeniorFilterActive) R.color.colorWhite else R.color.colorLightText
            )
        )
        tvSeniorFilterText.setTextColor(
            ContextCompat.getColor(
                applicationContext,
                if (isSeniorFilterActive) R.color.colorWhite else R.color.colorLightText
            )
        )
    }

    private fun loadEvents() {
        configureEventList()

        // Loading shows the refresh spinner, Success fills the list, and Error only stops the
        // spinner.
        viewModel.liveData.observe(this, Observer {
            when (it) {
                is Resource.Loading -> swRefreshAokEvents.isRefreshing = true
                is Resource.Success -> {

                    // The loading row is removed before new items are added, so it is not counted
                    // in itemCount below.
                    adapter.removeLoadingView()
                    swRefreshAokEvents.isRefreshing = false

                    // A response without sportLocations throws at the !!.
                    it.data.sportLocations!!.let { eventList ->
                        if (eventList.isEmpty() && adapter.itemCount == 0) {
                            rvAokEvents.visibility = View.GONE
                        } else {
                            if (eventList.isEmpty() && adapter.itemCount > 0) {
                                hasNext = false
                            }
                            if (!eventList.isEmpty()) {
                                hasNext = true
                            }

                            rvAokEvents.visibility = View.VISIBLE
                            totalItems = it.data.totalCount!!

                            adapter.isLoading = false
                            adapter.setAll(eventList.toList())

                            // Final paging decision: for example, totalCount 25 with 20 items
                            // loaded gives true, and 25 loaded gives false.
                            hasNext = !(totalItems == adapter.itemCount)
                        }
                    }
                }
                is Resource.Error -> {
                    swRefreshAokEvents.isRefreshing = false
                }
                else -> {}
            }
        })

        locationDelegate = LocationDelegate(this)
        locationDelegate.init()
        // Without a permission request the delegate does nothing, so the list would never load.
        locationDelegate.requestPermission = {
            ActivityCompat.requestPermissions(this, it, LocationDelegate.REQUEST_PERMISSION_LOCATION)
        }

        // The request callback only stores the coordinates; the fetch happens in complete or
        // decline, which means decline loads events without coordinates.
        locationDelegate.requestLocation(
            request = { location ->
                latitude = location.latitude.toString()
                longitude = location.longitude.toString()
            },
            decline = {
                getEvents()
            },
            complete = {
                getEvents()
            }
        )
    }

    private fun loadSports() {
        // Success rebuilds all sport chips, and Error hides the whole sports section of the sheet.
        viewModel.sportsLiveData.observe(this, Observer {
            when (it) {
                is Resource.Success -> {
                    adapter.removeLoadingView()

                    flSports.removeAllViews()

                    it.data.forEach {
                        // A missing sport name shows as an empty chip.
                        flSports.addView(getSportView(it.sportName ?: "", it.sportId))
                    }
                }
                is Resource.Loading -> Unit
                is Resource.Error -> {
                    tvFilterSportsTitle.gone()
                    flSports.gone()
                }
                else -> {}
            }
        })

        // Starts the sports request whose result the observer above handles.
        viewModel.getAokSports()
    }

    /**
     * The chip's tag stores the sport id for configureFilterPopup, and clicks toggle that id in
     * the pending set only. A chip with a null id ignores clicks.
     */
    private fun getSportView(sportName: String, sportId: Int?): View {
        return LayoutInflater.from(applicationContext).inflate(
            R.layout.item_filter,
            flSeasons,
            false
        ).apply {
            val item = this as TextView
            item.text = sportName
            item.tag = sportId

            this.onClick {
                if (sportId != null) {
                    if (preselectedSports.contains(sportId)) {
                        preselectedSports.remove(sportId)
                        setUnselected(item)
                    } else {
                        preselectedSports.add(sportId)
                        setSelected(item)
                    }
                }
            }
        }
    }

    /**
     * A click records the season's enum ordinal, not its position in flSeasons, as the pending
     * season, then clears every season chip and highlights this one.
     */
    private fun getSeasonView(season: EventsQueryParams.Seasons): View {
        return LayoutInflater.from(applicationContext).inflate(
            R.layout.item_filter,
            flSeasons,
            false
        ).apply {
            val item = this as TextView
            item.text = getSeasonName(season)

            this.onClick {
                preselectedSeason = season.ordinal

                flSeasons.let {
                    for (i in 0 until it.childCount) {
                        val child = flSeasons.getChildAt(i) as TextView
                        setUnselected(child)
                    }
                }

                setSelected(item)
            }

            // On creation, only the chip whose ordinal equals the applied season is highlighted.
            if (season.ordinal == selectedSeason) setSelected(item)
        }
    }

    /**
     * The when covers every Seasons value, so it needs no else branch.
     */
    private fun getSeasonName(season: EventsQueryParams.Seasons): String {
        return when (season) {
            EventsQueryParams.Seasons.ALL -> "Ganzjährig"
            EventsQueryParams.Seasons.SUMMER -> "Sommer"
            EventsQueryParams.Seasons.WINTER -> "Winter"
            EventsQueryParams.Seasons.SPRING -> "Frühling"
            EventsQueryParams.Seasons.AUTUMN -> "Herbst"
        }
    }

    private fun setSelected(selView: TextView) {
        selView.setBackgroundResource(R.drawable.bg_light_green_selected)
        selView.setTextColor(
            ContextCompat.getColor(
                applicationContext,
                R.color.colorWhite
            )
        )
    }

    private fun setUnselected(selView: TextView) {
        selView.setBackgroundResource(R.drawable.bg_light_green_unselected)
        selView.setTextColor(
            ContextCompat.getColor(
                applicationContext,
                R.color.colorLightText
            )
        )
    }

    /**
     * A pull to refresh reloads from the first page in the same way as the other reload paths.
     */
    private fun configureEventList() {
        adapter = EventsListAdapter(this, rvAokEvents)
        rvAokEvents.adapter = adapter
        adapter.setOnLoadMoreListener(this)
        swRefreshAokEvents.setOnRefreshListener {
            hasNext = false
            adapter.clear()
            getEvents()
        }

        val mLayoutManager = GridLayoutManager(this, 2)
        // Items of view type 1 fill both columns of the 2-span grid, and every other type fills
        // one column.
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItemViewType(position)) {
                    1 -> 2
                    0 -> 1
                    else -> 1
                }
            }
        }

        rvAokEvents.layoutManager = mLayoutManager
    }

    /**
     * Default means sort 0, no sports and season 0; the senior toggle and the radius do not count
     * toward the common filter's highlight.
     */
    private fun isDefaultFilter(): Boolean {
        if (!(selectedSortBy == 0)) return false
        if (!selectedSports.isEmpty()) return false
        if (!(selectedSeason == 0)) return false

        return true
    }

    /**
     * Commits the pending sheet choices as the applied filters before building the query.
     */
    private fun getEvents() {
        selectedSortBy = preselectedSortBy
        selectedSports = ArrayList(preselectedSports)
        selectedSeason = preselectedSeason

        val params = hashMapOf<String, Any?>(
            EventsQueryParams.FILTER_SENIORS to isSeniorFilterActive,
            //0 for closest and 1 for recommended
            EventsQueryParams.FILTER_SORT_BY to selectedSortBy
        )

        if (!selectedSports.isEmpty()) {
            // The sport id key is sent only when at least one sport is selected, as an array.
            params[EventsQueryParams.FILTER_SPORT_IDS] = selectedSports.toTypedArray()
        }

        params[EventsQueryParams.FILTER_SEASONS] = selectedSeason

        params[EventsQueryParams.FILTER_RADIUS] = distance

        // Coordinates are added only once known, either from the location delegate or from the map
        // screen.
        latitude?.let { params[EventsQueryParams.FILTER_LATITUDE] = it }
        longitude?.let { params[EventsQueryParams.FILTER_LONGTITUDE] = it }

        // The second argument is true only when the adapter is empty, which is the case for each
        // reload path after clear().
        viewModel.getAokEvents(params as HashMap<String, Any>, adapter.itemCount == 0, destination)

        // Stored after the request so the map screen receives exactly the filters of the last
        // query.
        filterParams = params
    }
}
