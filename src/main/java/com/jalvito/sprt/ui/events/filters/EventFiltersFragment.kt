/*
 * Lets the user build a set of event search filters and hands them back to the host activity as
 * its result. All editing state lives in the fragment's fields. Seek bars, the sort radio group,
 * the gender control and the location and sports picker activities write into those fields.
 * onViewCreated first restores the fields from the arguments map given to newInstance. Apply turns
 * the fields into a string map keyed by EventsQueryParams plus a serialized sports list, sets them
 * as RESULT_OK and finishes the activity. The toolbar menu resets the fields and widgets to
 * defaults, and getLocation reverse-geocodes restored coordinates that arrived without a name.
 */
package com.jalvito.sprt.ui.events.filters

import android.app.Activity
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.api.request.EventsQueryParams
import com.jalvito.sprt.service.model.Location
import com.jalvito.sprt.service.model.Sport
import com.jalvito.sprt.ui.common.GenderCheck
import com.jalvito.sprt.ui.common.base.BaseFragment
import com.jalvito.sprt.ui.common.extension.formatEventAddScheduleDate
import com.jalvito.sprt.ui.common.extension.formatISO8601Date
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.parseISO8601Date
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.model.Gender
import com.jalvito.sprt.ui.model.Level
import com.jalvito.sprt.ui.profile.edit.ProfileEditActivity
import com.jalvito.sprt.ui.profile.edit.location.ProfileEditLocationActivity
import com.jalvito.sprt.ui.profile.edit.sports.ProfileEditSportsActivity
import com.pixplicity.easyprefs.library.Prefs
import com.warkiz.widget.IndicatorSeekBar
import java.io.Serializable
import java.util.Calendar
import kotlinx.android.synthetic.main.fragment_event_filters.*
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivityForResult

/**
 * The fragment is its own toolbar menu listener and gender-change listener, so both callbacks
 * write straight into the fields below.
 */
class EventFiltersFragment : BaseFragment(), Toolbar.OnMenuItemClickListener, GenderCheck.OnGenderChangedListener {

    /**
     * Holds one of the SORT_BY_* constants; it is set from the radio group or restored from
     * FILTER_SORT_BY, and is sent as its decimal string.
     */
    var sortBy: Int = SORT_BY_NEWEST

    /**
     * Null stands for the user's current location; in that case apply sends no coordinates and no
     * location name.
     */
    var location: Location? = null
    /**
     * Either end may be null; apply only sends the ends that are set, after clamping them to the
     * start or end of the day.
     */
    var dateFrom: Calendar? = null
    var dateTo: Calendar? = null
    /**
     * Maximum price taken from the price seek bar progress; the reset value is the
     * max_filter_price resource.
     */
    var price = 0
    /**
     * Derived from isb_skill progress 0..3 in the skill listener; unknown progress values keep the
     * previous level.
     */
    var skillLevel: Level = Level.ALL
    /**
     * An empty list means any activity; the list is passed to the sports picker and returned to
     * the caller as a Serializable extra.
     */
    var sports: ArrayList<Sport>?  = arrayListOf()
    var gender = Gender.UNKNOWN
    /**
     * Kept in seek bar units; the radius filter is this value times 1000, so 30 is sent as "30000"
     * and restored by dividing by 1000.
     */
    var distance = 30
    /**
     * Request code for the sports picker, matched against the requestCode in onActivityResult.
     */
    val REQUEST_EDIT_SPORTS = 4133


    /**
     * Layout resource whose views the synthetic properties such as toolbar, sb_price and btn_apply
     * refer to.
     */
    override fun layoutId() = R.layout.fragment_event_filters

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Handles every toolbar menu item the same way, because the item is never inspected. sortBy is
     * not assigned here; it follows from rb_newest being checked through the radio group listener.
     * Distance resets to default_filter_radius, while price resets to max_filter_price, the top of
     * the price range.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        rb_newest.isChecked = true
        location = null
        dateTo = null
        dateFrom = null
        sports = arrayListOf()
        skillLevel = Level.ALL
        gender = Gender.UNKNOWN
        distance = resources.getInteger(R.integer.default_filter_radius)
        price = resources.getInteger(R.integer.max_filter_price)
        gc_gender.gender = gender
        tvEventDate.text = getString(R.string.event_filters_date_any)
        tv_location.text = getString(R.string.event_filters_current_location)
        isb_skill.setProgress(0f)
        tv_skill_level.text = skillLevel.toString()
        sb_distance.setProgress(resources.getInteger(R.integer.default_filter_radius) * 1f)
        sb_price.setProgress(price * 1f)
        tv_activities.text = getString(R.string.event_filters_any_activity)
        return true
    }

    /**
     * Called by gc_gender once onViewCreated registers this fragment as its listener.
     */
    override fun onGenderChanged(gender: Gender) {
        this.gender = gender
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu is inflated directly on this toolbar, and its clicks are routed to
        // onMenuItemClick.
        toolbar.inflateMenu(R.menu.menu_filters)
        toolbar.setOnMenuItemClickListener(this)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                activity?.onBackPressed()
            }
        })
        // Started through the activity rather than the fragment, so the result first arrives at
        // the host activity; the REQUEST_EDIT_LOCATION branch of onActivityResult handles it once
        // it reaches this fragment.
        view_location.onClick {
            requireActivity().startActivityForResult<ProfileEditLocationActivity>(ProfileEditActivity.REQUEST_EDIT_LOCATION)
        }
        view_activities.onClick {
            val sports =this@EventFiltersFragment.sports
            // Opens the sports picker with the current selection and the "any" switch enabled; the
            // chosen list comes back under REQUEST_EDIT_SPORTS.
            startActivityForResult(activity?.intentFor<ProfileEditSportsActivity>(
                ProfileEditSportsActivity.EXTRA_TITLE to getString(R.string.event_filters_activities),
                ProfileEditSportsActivity.EXTRA_SPORTS_SELECTED to sports as Serializable,
                ProfileEditSportsActivity.EXTRA_ANY_SWITCH to true
            ), REQUEST_EDIT_SPORTS)
        }
        // Only onProgressChanged matters: each progress change becomes the max price directly.
        sb_price.setOnSeekChangeListener(object : IndicatorSeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?, thumbPosOnTick: Int) {
            }

            override fun onSectionChanged(seekBar: IndicatorSeekBar?, thumbPosOnTick: Int, textBelowTick: String?, fromUserTouch: Boolean) {
            }

            override fun onProgressChanged(seekBar: IndicatorSeekBar?, progress: Int, progressFloat: Float, fromUserTouch: Boolean) {
                price = progress
            }

        })
        // Each progress change becomes distance, which apply later multiplies by 1000.
        sb_distance.setOnSeekChangeListener(object : IndicatorSeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?, thumbPosOnTick: Int) {
            }

            override fun onSectionChanged(seekBar: IndicatorSeekBar?, thumbPosOnTick: Int, textBelowTick: String?, fromUserTouch: Boolean) {
            }

            override fun onProgressChanged(seekBar: IndicatorSeekBar?, progress: Int, progressFloat: Float, fromUserTouch: Boolean) {
                distance = progress
            }

        })

        // The sort order is found by comparing the checked button's label with the three string
        // resources; any other label falls back to SORT_BY_NEWEST.
        rb_sort.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                val rb = group?.findViewById<RadioButton>(checkedId)
                if (rb?.isChecked as Boolean) {
                    val nearestStr = getString(R.string.event_filters_nearest)
                    val newestStr = getString(R.string.event_filters_newest)
                    val popularityStr = getString(R.string.event_filters_popularity)

                    sortBy = when(rb?.text) {
                        nearestStr -> SORT_BY_NEAREST
                        newestStr -> SORT_BY_NEWEST
                        popularityStr -> SORT_BY_POPULARITY
                        else -> SORT_BY_NEWEST
                    }
                }
            }

        })

        // Builds the result map from the current fields; every value is a string, so the same map
        // can be passed back into newInstance later.
        btn_apply.onClick {
            val filters = HashMap<String, String>()
            filters[EventsQueryParams.FILTER_SORT_BY] = sortBy.toString()

            // Clamping the start to 00:00:00 and the end to 23:59:59 makes a single-day range
            // cover the whole day. This changes the stored Calendars themselves, and milliseconds
            // are left untouched.
            dateFrom?.set(Calendar.HOUR_OF_DAY, 0)
            dateFrom?.set(Calendar.MINUTE, 0)
            dateFrom?.set(Calendar.SECOND, 0)

            dateTo?.set(Calendar.HOUR_OF_DAY, 23)
            dateTo?.set(Calendar.MINUTE, 59)
            dateTo?.set(Calendar.SECOND, 59)

            // Date keys are added only when the matching Calendar is set; otherwise the key is
            // absent rather than empty.
            val dateFromStr = dateFrom?.time?.formatISO8601Date()
            val dateToStr = dateTo?.time?.formatISO8601Date()
            if(dateFromStr != null) {
                filters[EventsQueryParams.FILTER_FROM_DATE] = dateFrom?.time?.formatISO8601Date() ?: ""
            }
            if(dateToStr != null) {
                filters[EventsQueryParams.FILTER_TO_DATE] = dateTo?.time?.formatISO8601Date() ?: ""
            }
            // Level, price and gender are always sent, even at their default values.
            filters[EventsQueryParams.FILTER_LEVEL] = skillLevel.level.toString()
            filters[EventsQueryParams.FILTER_MAX_PRICE] = price.toString()
            filters[EventsQueryParams.FILTER_GENDER] = gender.status.toString()
            // Coordinates are sent only for an explicitly chosen location, and the name key only
            // when the name is non-null.
            if(location != null) {
                filters[EventsQueryParams.FILTER_LONGTITUDE] = location?.longitude.toString()
                filters[EventsQueryParams.FILTER_LATITUDE] = location?.latitude.toString()
                if(location?.name != null) {
                    filters[EventsQueryParams.FILTER_LOCATION_NAME] = location?.name ?: ""
                }
            }
            // For example, distance 30 becomes "30000".
            filters[EventsQueryParams.FILTER_RADIUS] = (distance*1000).toString()

            // The caller reads the filters map and the sports list from these two extras, then the
            // host activity is closed with RESULT_OK.
            val data = Intent()
            data.putExtra(EventFiltersFragment.FILTERS_HASH_RESULT, filters)
            data.putExtra(EventFiltersFragment.FILTERS_SPORTS_RESULT, sports as Serializable)
            activity?.setResult(Activity.RESULT_OK, data)
            activity?.finish()
        }

        isb_skill.setProgress(0f)
        gc_gender.onGenderChangedListener = this
        gc_gender.gender = Gender.UNKNOWN
        // The gender control is told the user's stored gender from Prefs; a stored 0 or an
        // unmapped value becomes Gender.UNKNOWN through the elvis fallback.
        gc_gender.hideOppositeGender(Gender.getFromValue(Prefs.getInt(PrefKeys.USER_GENDER, 0)) ?: Gender.UNKNOWN)
        isb_skill.setOnSeekChangeListener(object : IndicatorSeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) { }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?, thumbPosOnTick: Int) {
            }

            override fun onSectionChanged(seekBar: IndicatorSeekBar?, thumbPosOnTick: Int, textBelowTick: String?, fromUserTouch: Boolean) { }

            override fun onProgressChanged(seekBar: IndicatorSeekBar?, progress: Int, progressFloat: Float, fromUserTouch: Boolean) {
                // For example, progress 2 maps to INTERMEDIATE. Values outside 0..3 keep the
                // current level, and the label is refreshed either way.
                skillLevel = when(progress) {
                    0 -> Level.ALL
                    1 -> Level.BEGINNER
                    2 -> Level.INTERMEDIATE
                    3 -> Level.ADVANCED
                    else -> skillLevel
                }
                tv_skill_level.text = skillLevel.toString()
            }

        })
        view_date.onClick {
            showDateRangeDialog(it)
        }

        // Restores the state from a map in the shape apply builds, so the keys and value formats
        // match.
        if(arguments != null && arguments?.containsKey(FILTERS_HASH_RESULT) == true) {
            val filters = arguments?.getSerializable(FILTERS_HASH_RESULT) as HashMap<String, String>
            sortBy = filters.get(EventsQueryParams.FILTER_SORT_BY)?.toInt() ?: SORT_BY_NEWEST

            // A present key with a null value falls back to the current time; the string is then
            // parsed back into the Calendar.
            if (filters.containsKey(EventsQueryParams.FILTER_FROM_DATE)) {
                dateFrom = Calendar.getInstance()
                dateFrom?.time = (filters[EventsQueryParams.FILTER_FROM_DATE]
                    ?: Calendar.getInstance().time.formatISO8601Date()).parseISO8601Date()
            }
            if (filters.containsKey(EventsQueryParams.FILTER_TO_DATE)) {
                dateTo = Calendar.getInstance()
                dateTo?.time = (filters[EventsQueryParams.FILTER_TO_DATE] ?: Calendar.getInstance().time.formatISO8601Date()).parseISO8601Date()
            }
            // A missing key parses as 0, and an unmapped value falls back to Level.ALL or
            // Gender.UNKNOWN.
            skillLevel = Level.getFromValue(filters.get(EventsQueryParams.FILTER_LEVEL)?.toInt() ?: 0) ?: Level.ALL
            gender = Gender.getFromValue(filters.get(EventsQueryParams.FILTER_GENDER)?.toInt() ?: 0) ?: Gender.UNKNOWN
            // A missing price restores to max_filter_price.
            price = filters.get(EventsQueryParams.FILTER_MAX_PRICE)?.toInt() ?: resources.getInteger(R.integer.max_filter_price)

            // A location is rebuilt only when latitude, longitude and radius are all present.
            // Without a stored name, getLocation fills in the address and label from the
            // coordinates.
            if(filters.containsKey(EventsQueryParams.FILTER_LATITUDE) &&
                filters.containsKey(EventsQueryParams.FILTER_LONGTITUDE) &&
                filters.containsKey(EventsQueryParams.FILTER_RADIUS)) {
                location = Location()
                location?.latitude = filters[EventsQueryParams.FILTER_LATITUDE]?.toFloat() ?: 0f
                location?.longitude = filters[EventsQueryParams.FILTER_LONGTITUDE]?.toFloat() ?: 0f
                if( filters.containsKey(EventsQueryParams.FILTER_LOCATION_NAME)) {
                    location?.name = filters[EventsQueryParams.FILTER_LOCATION_NAME]
                } else {
                    getLocation()
                }
            }
            // Integer division drops any remainder: "30000" and "30500" both restore to 30. A null
            // value falls back to max_filter_radius times 1000, which gives back
            // max_filter_radius.
            if(filters.containsKey(EventsQueryParams.FILTER_RADIUS)) {
                distance = (filters[EventsQueryParams.FILTER_RADIUS] ?: (resources.getInteger(R.integer.max_filter_radius)*1000).toString()).toInt()/1000;
            }
            gc_gender.gender = gender

            // The date label shows a date only when both ends are set: a single date when both
            // fall on the same day of the same year, otherwise "from - to". Only in that case is
            // the clear icon shown.
            if (dateFrom != null && dateTo != null) {
                tvEventDate.text = if (dateFrom?.get(Calendar.DAY_OF_YEAR) == dateTo?.get(Calendar.DAY_OF_YEAR) &&
                    dateFrom?.get(Calendar.YEAR) == dateTo?.get(Calendar.YEAR))
                    dateFrom?.time?.formatEventAddScheduleDate()
                else
                    "${dateFrom?.time?.formatEventAddScheduleDate()} - ${dateTo?.time?.formatEventAddScheduleDate()}"
                iv_clear_date.visible()
            } else {
                tvEventDate.text = getString(R.string.event_filters_date_any)
            }
            // The label prefers the name, then the address, then "street number, city, country",
            // where missing parts appear as blanks.
            if (location != null) {
                tv_location.text = when {
                    !TextUtils.isEmpty(location!!.name) -> location!!.name
                    !TextUtils.isEmpty(location!!.address) -> location!!.address
                    else -> arrayOf("${location?.street ?: ""} ${location?.number ?: ""}",
                        location?.city ?: "",
                        location?.country ?: "").joinToString(", ")
                }
                iv_clear_location.visible()
            } else {
                tv_location.text = getString(R.string.event_filters_current_location)
            }
            // The widgets are synced from the restored fields; isb_skill is positioned from
            // skillLevel.level.
            isb_skill.setProgress(skillLevel.level * 1f)
            tv_skill_level.text = skillLevel.toString()
            sb_distance.setProgress(distance * 1f)
            sb_price.setProgress(price * 1f)

            // Values other than the three constants leave every radio button as it is.
            when(sortBy) {
                SORT_BY_NEAREST -> rb_nearest.isChecked = true
                SORT_BY_NEWEST ->  rb_newest.isChecked = true
                SORT_BY_POPULARITY -> rb_popularity.isChecked = true
            }

        }
        // Sports are reset before the optional restore, so a missing key leaves an empty list
        // meaning any activity.
        sports = arrayListOf()
        if(arguments != null && arguments?.containsKey(FILTERS_SPORTS_RESULT) == true) {
            sports = arguments?.getSerializable(FILTERS_SPORTS_RESULT) as ArrayList<Sport>
            if (!sports!!.isEmpty()) {
                val newSports = sports!!.map { it.sportName }
                tv_activities.text = newSports.joinToString(", ")
                iv_clear_activities.visible()
            } else {
                tv_activities.text = getString(R.string.event_filters_any_activity)
            }
        }

        // Each clear icon resets its own field and label, then hides itself until a new choice
        // shows it again.
        iv_clear_location.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                location = null
                tv_location.text = getString(R.string.event_filters_current_location)
                view.gone()
            }

        })
        iv_clear_date.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                tvEventDate.text = getString(R.string.event_filters_date_any)
                dateTo = null
                dateFrom = null
                view.gone()
            }

        })
        iv_clear_activities.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                tv_activities.text = getString(R.string.event_filters_any_activity)
                sports = arrayListOf()
                view.gone()
            }

        })
    }

    /**
     * Handles the results of the location and sports pickers; cancelled results or results without
     * data change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ProfileEditActivity.REQUEST_EDIT_LOCATION && resultCode == Activity.RESULT_OK && data != null){
            location = data.getParcelableExtra<Location>(ProfileEditLocationActivity.EXTRA_LOCATION)
            // The current-location flag defaults to true when the extra is missing, so location
            // ends up null unless the picker explicitly returns false.
            val isCurrentLocation = data.getBooleanExtra(ProfileEditLocationActivity.EXTRA_IS_CURRENT_LOCATION, true)
            if(isCurrentLocation) {
                location = null
            }
            if (location != null) {
                tv_location.text = when {
                    !TextUtils.isEmpty(location!!.name) -> location!!.name
                    !TextUtils.isEmpty(location!!.address) -> location!!.address
                    else -> arrayOf("${location?.street ?: ""} ${location?.number ?: ""}",
                        location?.city ?: "",
                        location?.country ?: "").joinToString(", ")
                }
            } else {
                tv_location.text = getString(R.string.event_filters_current_location)
            }
            // The clear icon is shown only for a specific chosen location.
            iv_clear_location.visible(location != null)
        } else if (requestCode == REQUEST_EDIT_SPORTS && resultCode == Activity.RESULT_OK && data != null) {
            // The returned list replaces the selection entirely; a non-empty list shows its sport
            // names joined by commas.
            sports = arrayListOf()
            val selectedSports = data.getSerializableExtra(ProfileEditSportsActivity.EXTRA_SPORTS_SELECTED) as ArrayList<Sport>
            sports = selectedSports
            val newSports = arrayListOf<String>()
            if (!selectedSports.isEmpty()) {
                for(sport in selectedSports) {
                    newSports.add(sport.sportName.toString())
                }
                tv_activities.text = newSports.joinToString(", ")
            } else {
                tv_activities.text = getString(R.string.event_filters_any_activity)
            }
            iv_clear_activities.visible(!selectedSports.isEmpty())
        }
    }

    // Reverse-geocodes the stored coordinates to fill in the address and display name
    fun getLocation() {
        // Requires location to be set with both coordinates, and asks the Geocoder for at most one
        // address. The name prefers "city, country", then the city alone, then the country alone,
        // and stays null when neither is known. The result goes into both name and addressName
        // before the label is refreshed.
        val geocoder = Geocoder(activity)
        try {
            val addresses = geocoder.getFromLocation(
                location!!.latitude!!.toDouble(),
                location!!.longitude!!.toDouble(),
                1
            )
            // With no address found, location keeps only its coordinates and the label is not
            // changed.
            if (!addresses.isEmpty()) {
                location!!.country = addresses[0].countryName
                location!!.city = addresses[0].locality
                location!!.zip = addresses[0].postalCode
                location!!.street = addresses[0].thoroughfare
                location!!.number = addresses[0].subThoroughfare
                var locationName: String? = null
                if (!location!!.city.isNullOrEmpty() && !location!!.country.isNullOrEmpty()) {
                    locationName = String.format("%s, %s", location!!.city, location!!.country)
                } else if (!location!!.city.isNullOrEmpty()) {
                    locationName = "${location!!.city}"
                } else if (!location!!.country.isNullOrEmpty()) {
                    locationName = "${location!!.country}"
                }
                location!!.name = locationName
                location!!.addressName = locationName

                if (location != null) {
                    tv_location.text = when {
                        !TextUtils.isEmpty(location!!.name) -> location!!.name
                        !TextUtils.isEmpty(location!!.address) -> location!!.address
                        else -> arrayOf("${location?.street ?: ""} ${location?.number ?: ""}",
                            location?.city ?: "",
                            location?.country ?: "").joinToString(", ")
                    }
                } else {
                    tv_location.text = getString(R.string.event_filters_current_location)
                }
            }
        } catch (e: Exception) {
            // On any exception a dialog is shown. Retry calls getLocation again, so every further
            // failure opens a new dialog.
            e.printStackTrace()
            val builder = MaterialDialog.Builder(requireActivity())
            builder.title(R.string.global_error_occured)
                .content(R.string.global_connection_error)
                .positiveText(R.string.global_retry)
                .negativeText(R.string.global_close)
                .positiveColor(resources.getColor(R.color.colorAccent))
                .negativeColor(resources.getColor(R.color.colorAccent))
                .onPositive(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                        dialog.dismiss()
                        getLocation()
                    }

                }).onNegative(LocationDialogDismissCallback)

            val dialog = builder.build()
            dialog.show()
        }
    }

    companion object {
        /**
         * These keys are used both as argument keys and as result extra keys, so a returned result
         * can be fed straight back into newInstance.
         */
        const val FILTERS_HASH_RESULT = "filters-hash-result"
        const val FILTERS_SPORTS_RESULT = "filters-sportids-result"
        /**
         * Sent as strings under FILTER_SORT_BY and parsed back with toInt on restore.
         */
        const val SORT_BY_NEAREST = 0
        const val SORT_BY_NEWEST = 1
        const val SORT_BY_POPULARITY = 2


        /**
         * The literal keys equal FILTERS_SPORTS_RESULT and FILTERS_HASH_RESULT, which
         * onViewCreated checks to restore the state.
         */
        fun newInstance(params:HashMap<String, String>, sportsIds:ArrayList<Sport>): EventFiltersFragment = EventFiltersFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable("filters-sportids-result", sportsIds)
            bundle.putSerializable("filters-hash-result", params)
            arguments = bundle
        }
        /**
         * Without arguments, onViewCreated skips both restore branches, so every field keeps its
         * default.
         */
        fun newInstance(): EventFiltersFragment = EventFiltersFragment().apply {
        }
    }

}
