/*
 * Shows a list of free events in a child fragment, with filter chips for sort order, sports and
 * date range, and buttons that open search and a map. The filter choices are kept in fields.
 * applyFilters rebuilds the query map from them, keeps any latitude and longitude already in the
 * map, redraws the chips and sends the map and sports to the child. The map screen receives the
 * current map, the sports and at most ten listed events. Its result replaces both the map and the
 * sports. A bus subscription made in onViewCreated can open the map once after
 * "type_fetch_completed".
 */
package com.jalvito.sprt.ui.events

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.api.request.EventsQueryParams.Companion.FILTER_FROM_DATE
import com.jalvito.sprt.service.api.request.EventsQueryParams.Companion.FILTER_LATITUDE
import com.jalvito.sprt.service.api.request.EventsQueryParams.Companion.FILTER_LONGTITUDE
import com.jalvito.sprt.service.api.request.EventsQueryParams.Companion.FILTER_RADIUS
import com.jalvito.sprt.service.api.request.EventsQueryParams.Companion.FILTER_SORT_BY
import com.jalvito.sprt.service.api.request.EventsQueryParams.Companion.FILTER_TO_DATE
import com.jalvito.sprt.service.common.EventUpdateNotifier
import com.jalvito.sprt.service.model.Sport
import com.jalvito.sprt.ui.common.RecyclerViewHeader
import com.jalvito.sprt.ui.common.base.LocationFragment
import com.jalvito.sprt.ui.common.extension.formatDateFilter
import com.jalvito.sprt.ui.common.extension.formatDateFull
import com.jalvito.sprt.ui.common.util.DatePickerUtil
import com.jalvito.sprt.ui.events.eventssection.EventsSectionFragment
import com.jalvito.sprt.ui.events.map.EventsMapActivity
import com.jalvito.sprt.ui.events.search.container.EventsSearchActivity
import com.jalvito.sprt.ui.profile.edit.sports.ProfileEditSportsActivity
import com.pixplicity.easyprefs.library.Prefs
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Calendar
import kotlinx.android.synthetic.main.fragment_events.*
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.sdk27.coroutines.onClick

class EventsFragment : LocationFragment() {

    companion object {
        /**
         * Request codes that onActivityResult matches to tell the map result from the
         * sports-picker result.
         */
        const val REQUEST_MAP = 8736
        const val REQUEST_EDIT_SPORTS = 4133

        /**
         * Sent to the API as text through "$sortBy". For example, popularity sends "2". This order
         * is not the order of the items in the sort dialog.
         */
        const val SORT_BY_NEAREST = 0
        const val SORT_BY_NEWEST = 1
        const val SORT_BY_POPULARITY = 2

        /**
         * The largest number of listed events handed to the map screen, applied with take().
         */
        const val BATCH_EVENTS_PASS_TO_MAP = 10
    }

    /**
     * Created together with this fragment and placed into the container in onViewCreated. Other
     * methods use its adapter and onFilterDataChanged directly.
     */
    private val eventsFragment = EventsSectionFragment.newInstance(EventsSectionFragment.EXTRA_FREE_EVENTS)

    private lateinit var viewModel: EventsViewModel
    /**
     * Assigned only in onViewCreated, which is why onDestroyView checks isInitialized before
     * disposing it.
     */
    private lateinit var eventUpdateDisposable: Disposable

    // Variables for filters
    private var params = HashMap<String, String>()
    /**
     * When dateFrom and dateTo are both null, the date chip is in its default state and no date
     * keys are sent.
     */
    private var dateFrom: Calendar? = null
    private var dateTo: Calendar? = null
    /**
     * Radius in kilometres. applyFilters multiplies it by 1000, so 30 becomes FILTER_RADIUS
     * "30000".
     */
    private var distance = 30
    /**
     * SORT_BY_NEWEST is the default and draws the sort chip in its unselected style.
     */
    private var sortBy = SORT_BY_NEWEST
    /**
     * An empty list means no activity filter, and the activity chip shows no count.
     */
    private var sports = ArrayList<Sport>()

    override fun layoutId() = R.layout.fragment_events

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(EventsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.beginTransaction()
                .replace(R.id.frameLayoutContainer, eventsFragment)
                .commit()

        // Draws the chips from the field defaults before the user has applied any filter.
        updateFiltersBadge()

        layoutSearch.onClick {
            Events.clickSearch()
            startActivity<EventsSearchActivity>()
        }

        layoutViewMap.onClick {
            Events.clickMapPin()
            // Only a snapshot of up to BATCH_EVENTS_PASS_TO_MAP items is passed. The map does not
            // receive the whole list.
            val events = eventsFragment.adapter.getItems()
            // These two extra keys are the same ones read back in onActivityResult for
            // REQUEST_MAP.
            activity?.startActivityForResult<EventsMapActivity>(REQUEST_MAP,
                    EventsMapActivity.EXTRA_EVENTS to events.take(BATCH_EVENTS_PASS_TO_MAP), "filters-hash-result" to params,
                    "filters-sportids-result" to sports)
        }
        tvFilterType.onClick {
            Events.clickFilterType()
            openTypeFilter()
        }
        tvFilterActivity.onClick {
            Events.clickFilterActivity()
            openActivityFilter()
        }
        tvFilterDate.onClick {
            Events.clickFilterDate()
            openDateFilter()
        }

        // Results are observed on the main thread because the handler reads the adapter and starts
        // an activity.
        eventUpdateDisposable = EventUpdateNotifier.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it) {
                        "type_fetch_completed" -> {
                            // The map opens only when this preference is set. A missing preference
                            // counts as false.
                            if (Prefs.getBoolean(PrefKeys.NEED_LOCATION_UPDATE, false)) {
                                val events = eventsFragment.adapter.getItems()
                                activity?.startActivityForResult<EventsMapActivity>(REQUEST_MAP,
                                        EventsMapActivity.EXTRA_EVENTS to events.take(BATCH_EVENTS_PASS_TO_MAP),
                                        "filters-hash-result" to params, "filters-sportids-result" to sports)
                            }
                            // Disposes after the first "type_fetch_completed", so this path opens
                            // the map at most once per view. Any other message is ignored and
                            // keeps the subscription alive.
                            eventUpdateDisposable.dispose()
                        }
                    }
                }
    }

    override fun onDestroyView() {
        // The check guards against a view that was destroyed before onViewCreated assigned the
        // disposable.
        if (::eventUpdateDisposable.isInitialized) eventUpdateDisposable.dispose()
        super.onDestroyView()
    }

    fun getHeaderView(): RecyclerViewHeader {
        // Returns the header view from the fragment_events layout, so callers outside this class
        // can reach it.
        return headerView
    }

    // Filters
    private fun openTypeFilter() {
        MaterialDialog.Builder(requireActivity())
                .items(listOf(
                        "${getString(R.string.event_filters_date)} ${getString(R.string.events_filters_sort_default_suffix)}",
                        getString(R.string.event_filters_location),
                        getString(R.string.event_filters_popularity)
                ))
                .itemsCallback { dialog, _, which, _ ->
                    sortBy = when (which) {
                        0 -> SORT_BY_NEWEST
                        1 -> SORT_BY_NEAREST
                        2 -> SORT_BY_POPULARITY
                        else -> SORT_BY_NEWEST
                    }

                    dialog.dismiss()
                    applyFilters()
                }
                .show()
    }

    private fun openActivityFilter() {
        // Opens the picker with the current sports preselected and the "any" switch shown. The
        // fragment's own startActivityForResult returns the result here as REQUEST_EDIT_SPORTS.
        startActivityForResult(activity?.let {
            Intent(it, ProfileEditSportsActivity::class.java).apply {
                putExtra(ProfileEditSportsActivity.EXTRA_TITLE, getString(R.string.event_filters_activities))
                putExtra(ProfileEditSportsActivity.EXTRA_SPORTS_SELECTED, this@EventsFragment.sports)
                putExtra(ProfileEditSportsActivity.EXTRA_ANY_SWITCH, true)
            }
        }, REQUEST_EDIT_SPORTS)
    }

    private fun openDateFilter() {
        // The picker opens with the current range. Its callback stores both ends and then applies
        // the filters again.
        DatePickerUtil(requireContext(), dateFrom, dateTo).openDatePicker { from, to ->
            dateFrom = from
            dateTo = to
            applyFilters()
        }
    }

    private fun updateFiltersBadge() {
        // A chip counts as default when its filter is at its initial value. Default chips are
        // drawn plain, and the others bold on the selected background.
        val typeDefault = sortBy == SORT_BY_NEWEST
        val activityDefault = sports.size == 0
        val dateDefault = dateFrom == null && dateTo == null

        updateFilterAppearance(tvFilterType, typeDefault)
        updateFilterAppearance(tvFilterActivity, activityDefault)
        updateFilterAppearance(tvFilterDate, dateDefault)

        val sortByDescriptionRes = when (sortBy) {
            SORT_BY_NEAREST -> R.string.event_filters_location
            SORT_BY_NEWEST -> R.string.event_filters_date
            SORT_BY_POPULARITY -> R.string.event_filters_popularity
            else -> R.string.event_filters_date
        }

        // Builds "<sort label> ∙ <chosen order>".
        tvFilterType.text = "${getString(R.string.events_filters_sort)}" + " ∙ " +
                "${getString(sortByDescriptionRes)}"

        if (activityDefault) {
            tvFilterActivity.text = getString(R.string.events_filters_activity)
        } else {
            // Shows how many sports are chosen. For example, three sports give "<activity label> ∙
            // 3".
            tvFilterActivity.text = "${getString(R.string.events_filters_activity)}" + " ∙ " +
                    "${sports.size}"
        }
        if (dateDefault) {
            tvFilterDate.text = getString(R.string.event_filters_date)
        } else {
            val dateFromString = dateFrom?.time?.formatDateFull()
            val dateToString = dateTo?.time?.formatDateFull()

            // Dates are compared after full formatting, so a range that starts and ends on the
            // same day shows a single date.
            if (dateFromString == dateToString) {
                tvFilterDate.text = dateFromString
            } else {
                tvFilterDate.text = "$dateFromString - $dateToString"
            }
        }
    }

    private fun updateFilterAppearance(view: TextView, defaultState: Boolean) {
        if (defaultState) {
            view.textColorResource = R.color.colorEventsFiltersDefault
            // Deriving the new typeface from the current one keeps its family and changes only the
            // style.
            view.typeface = Typeface.create(view.typeface, Typeface.NORMAL)
            view.setBackgroundResource(R.drawable.bg_events_filter_default)
        } else {
            view.textColorResource = android.R.color.black
            view.typeface = Typeface.create(view.typeface, Typeface.BOLD)
            view.setBackgroundResource(R.drawable.bg_events_filter_selected)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is first forwarded to each child that is a LocationFragment, before the
        // request codes are matched here.
        childFragmentManager.fragments.filterIsInstance<LocationFragment>().forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }

        if (requestCode == REQUEST_MAP && resultCode == Activity.RESULT_OK && data != null) {
            // A map result replaces the query map and the sports completely, including any
            // latitude and longitude the map set.
            val mapfilters = data.getSerializableExtra("filters-hash-result") as HashMap<String, String>
            sports = data.getSerializableExtra("filters-sportids-result") as ArrayList<Sport>

            // HashMap equality compares contents, so the toast appears only when the map screen
            // actually changed a filter.
            if (mapfilters != params) {
                Toast.makeText(activity, getString(R.string.event_filters_changed), Toast.LENGTH_SHORT).show()
            }

            params = mapfilters
            // The new filters go straight to the child. applyFilters is not called, so the chips
            // and the sort and date fields are not rebuilt here.
            eventsFragment.onFilterDataChanged(params, sports.toTypedArray())
        } else if (requestCode == REQUEST_EDIT_SPORTS && resultCode == Activity.RESULT_OK && data != null) {
            // The chosen sports replace the old list. applyFilters then sends them with the
            // rebuilt map.
            sports = ArrayList()
            val selectedSports = data.getSerializableExtra(
                    ProfileEditSportsActivity.EXTRA_SPORTS_SELECTED) as ArrayList<Sport>
            sports = selectedSports
            val activityNames = ArrayList<String>()
            if (selectedSports.isNotEmpty()) {
                for (sport in selectedSports) {
                    activityNames.add(sport.sportName.toString())
                }
            }
            applyFilters()
        }
    }

    private fun applyFilters() {
        updateFiltersBadge()

        // A local map that shadows the field. Because it is rebuilt from scratch, keys for cleared
        // filters, such as a removed date, drop out.
        val params = hashMapOf<String, String>()
        params[FILTER_SORT_BY] = "$sortBy"

        // A date key is added only when that end of the range is set, so a one-sided range sends a
        // single key.
        dateFrom?.time?.formatDateFilter()?.let { params[FILTER_FROM_DATE] = it }
        dateTo?.time?.formatDateFilter()?.let { params[FILTER_TO_DATE] = it }
        params[FILTER_RADIUS] = "${distance * 1000}" //api in meters

        // Location is kept only when both coordinates are present in the previous map, for example
        // after a map result. This has to run before the field is overwritten.
        if (this.params.containsKey(FILTER_LATITUDE) && this.params.containsKey(FILTER_LONGTITUDE)) {
            params[FILTER_LATITUDE] = this.params[FILTER_LATITUDE]!!
            params[FILTER_LONGTITUDE] = this.params[FILTER_LONGTITUDE]!!
        }

        // From here on the field holds the rebuilt map, which is later passed to the map screen
        // and used by refreshLists.
        this.params = params

        // Update event lists
        eventsFragment.onFilterDataChanged(params, sports.toTypedArray())
    }

    /**
     * Sends the current map and sports to the child again without changing them, so its lists
     * reload with the same filters.
     */
    fun refreshLists() { eventsFragment.onFilterDataChanged(params, sports.toTypedArray()) }
}
