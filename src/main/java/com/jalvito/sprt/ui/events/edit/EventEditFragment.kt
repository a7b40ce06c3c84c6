/*
 * Edits a deep copy of an event passed in the fragment arguments and hands the copy back to the
 * hosting activity as its result. onViewCreated clones the argument into `event`, wires every
 * widget listener to write straight into that copy, and bindEvent, run at the end of onViewCreated
 * and again on each onResume, pushes the copy back into the widgets. Choices made in other screens
 * come back through onActivityResult, matched by request code. Location data flows from
 * setLocation through the place lookup and the geocoder into updateLocationData, which draws one
 * draggable pin once onMapReady has stored the map. Saving is refused for a start date in the
 * past; otherwise sendEvent either asks the view model to refresh the event, when the copy differs
 * from the original, or finishes at once.
 */
package com.jalvito.sprt.ui.events.edit

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.URLUtil
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.service.model.FitnessCenter
import com.jalvito.sprt.service.model.Sport
import com.jalvito.sprt.service.model.Location as EventLocation
import com.jalvito.sprt.ui.common.GenderCheck
import com.jalvito.sprt.ui.common.InsideScrollMapFragment
import com.jalvito.sprt.ui.common.ServerErrorUtil
import com.jalvito.sprt.ui.common.base.LocationFragment
import com.jalvito.sprt.ui.common.extension.alpha
import com.jalvito.sprt.ui.common.extension.formatEventAddScheduleDate
import com.jalvito.sprt.ui.common.extension.formatTime
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.minMaxInputFilter
import com.jalvito.sprt.ui.common.extension.px
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.common.util.MapUtil
import com.jalvito.sprt.ui.common.util.PermissionUtil
import com.jalvito.sprt.ui.events.add.details.membership.EventAddMembershipActivity
import com.jalvito.sprt.ui.events.add.location.edit.EventAddLocationEditActivity
import com.jalvito.sprt.ui.events.add.location.fullcreen.MapFullscreenActivity
import com.jalvito.sprt.ui.events.add.stockimages.EventStockImagesActivity
import com.jalvito.sprt.ui.model.EventType
import com.jalvito.sprt.ui.model.Gender
import com.jalvito.sprt.ui.model.Level
import com.jalvito.sprt.ui.profile.edit.sports.ProfileEditSportsActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.compat.PlaceBufferResponse
import com.google.android.libraries.places.compat.Places
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.rits.cloning.Cloner
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.warkiz.widget.IndicatorSeekBar
import kotlinx.android.synthetic.main.fragment_event_edit.*
import kotlinx.android.synthetic.main.view_currency_item.view.*
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.io.File
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Currency
import java.util.Date
import java.util.Locale

class EventEditFragment : LocationFragment(), Toolbar.OnMenuItemClickListener,
    OnMapReadyCallback, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMarkerDragListener {

    /**
     * Only the save item is handled, and it returns true whether or not the save goes ahead; any
     * other item returns false and is left to other handlers.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menu_save -> {
                // The elvis binds tighter than the comparison, so a null start date counts as 0
                // millis and is always rejected as being in the past.
                if (event.startDate?.time ?: 0 < System.currentTimeMillis()) {
                    ServerErrorUtil.showDialog(
                        requireContext(),
                        listOf(getString(R.string.error_event_date))
                    )
                } else {
                    sendEvent()
                }
                return true
            }
        }
        return false
    }

    /**
     * Mirrors event.sport so that the pin drawing in displayLocation can use it; the category
     * result sets both together.
     */
    var sport: Sport? = null
    /**
     * The one pin on the map; createAndAddPin removes it before adding its replacement, so at most
     * one pin exists at a time.
     */
    private var positionMarker: Marker? = null
    /**
     * 0 means not measured yet; the posted layout block fills it once and keeps that value if the
     * view is built again on the same instance.
     */
    var appBarBottom: Int = 0
    private var googleMap: GoogleMap? = null
    private val POSITION_MARKER_TAG: String = "position_marker_tag"
    /**
     * The device position from the arguments; in the code here it only decides whether onMapReady
     * shows or hides the map container.
     */
    var location: Location? = null
    /**
     * initEvent keeps the event exactly as received, and event is the working copy the widgets
     * edit; sendEvent compares the two.
     */
    var initEvent = Event()
    var event = Event()
    var searchDelayHandler = Handler()
    var searchQuery = ""

    override fun layoutId(): Int = R.layout.fragment_event_edit

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is fetched in onAttach, before onViewCreated registers its observers on
        // it and before any save can call it; it is scoped to this fragment.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(EventEditFragmentViewModel::class.java)
    }

    internal lateinit var viewModel: EventEditFragmentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // getMapAsync calls onMapReady later, so googleMap stays null until then; this is why map
        // calls are null-safe and why updateLocationData checks for the map.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.fragmentMap) as InsideScrollMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the observers bound to this fragment from refreshEventData when the fragment is
        // destroyed.
        viewModel.refreshEventData.removeObservers(this)
    }

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered before any widget is wired, so a result posted by the view
        // model finds them in place.
        registerViewModelObserver()
        registerRefreshEventObserver()

        toolbar.inflateMenu(R.menu.menu_event_edit)
        toolbar.setOnMenuItemClickListener(this)
        toolbar.setNavigationIcon(R.drawable.ic_x)
        toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        ivPhotoIcon.setImageBitmap(getBitmapWithShadow(R.drawable.ic_photo))
        // toolbarTitleColorAlpha is the collapsed fraction, |offset| / totalScrollRange, in 0..1.
        // The title alpha is max(0, 510 × (fraction − 0.5)), so the title stays invisible until
        // the bar is half collapsed and then ramps up: at 0.75 it is 127, and at 1.0 it is 255.
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            toolbarTitleColorAlpha = Math.abs(
                verticalOffset.toFloat() / appBarLayout.totalScrollRange
            )

            toolbar.setTitleTextColor(
                Color.argb(
                    Math.max(0f, 255 * 2 * (toolbarTitleColorAlpha - 0.5f)).toInt(),
                    255, 255, 255
                )
            )

            // Shifts the toolbar background container by the same parallax factor as vParallax, so
            // both move together while the bar collapses.
            if (vParallax.layoutParams is CollapsingToolbarLayout.LayoutParams) {
                val parallaxMultiplier =
                    (vParallax.layoutParams as CollapsingToolbarLayout.LayoutParams).parallaxMultiplier
                flToolbarBgContainer.translationY = verticalOffset * parallaxMultiplier
            }
        })

        // The field starts at 0, so the title begins fully transparent until the first offset
        // callback.
        toolbar.setTitleTextColor(Color.argb((255 * toolbarTitleColorAlpha).toInt(), 255, 255, 255))

        // A missing EXTRA_EVENT throws here; newInstance always puts one.
        initEvent = arguments?.getParcelable(EXTRA_EVENT) ?: throw NullPointerException()
        // The deep clone keeps edits away from initEvent, so the comparison in sendEvent can tell
        // whether anything changed.
        event = Cloner().deepClone(initEvent)

        // If the cloned dates do not compare equal to the originals, they are rebuilt from the
        // originals' millis; a null original becomes Date(0).
        if (event.startDate != initEvent.startDate || event.endDate != initEvent.endDate) {
            event.startDate = Date(initEvent.startDate?.time ?: 0)
            event.endDate = Date(initEvent.endDate?.time ?: 0)
        }

        sport = event.sport

        // An argument Location is used as given. Without one, PermissionUtil is asked for coarse
        // and fine location, with LocationSettingsCall(this) passed along.
        val argumentLocation: Location? = arguments?.getParcelable(EXTRA_LOCATION)
        if (argumentLocation != null) {
            location = argumentLocation
        } else {
            PermissionUtil.ensurePermission(
                requireActivity(), LocationSettingsCall(this),
                null,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }

        // The posted block runs after layout, so the appbar's top and bottom are measured; the
        // null check covers a view that has gone before the block runs.
        appbar.post {
            if (appbar == null) {
                return@post
            }
            // The action bar height comes from the theme attribute and is 0 when the activity, its
            // theme or the attribute cannot be resolved.
            val tv = TypedValue()
            val actionBarSize = if (activity != null && activity!!.theme != null
                && activity!!.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)
            ) {
                TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
            } else {
                0
            }

            val appBarTop = appbar.top
            // The coordinator's top offset is used as the status bar height in the sums below.
            val statusBarHeight = coordinatorLayout.top
            val appBarBottom = appbar.bottom

            // Example: appbar.bottom 600 and statusBarHeight 72 store 672, and that first value is
            // kept on later runs.
            if (this.appBarBottom == 0) {
                this.appBarBottom = appBarBottom + statusBarHeight
            }

            flToolbarBgContainer.layoutParams.height = this.appBarBottom

            // A negative top margin of appBarTop + statusBarHeight pulls the scrim frame up to
            // cover the status bar area.
            if (scrimInsetsFrameLayout.layoutParams is ViewGroup.MarginLayoutParams) {
                (scrimInsetsFrameLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    -appBarTop - statusBarHeight
            }

            flToolbarBgContainer.requestLayout()

            // The top gradient spans the status bar, the appbar's top offset and one action bar
            // height.
            vToolbarTopGradient.layoutParams.height = statusBarHeight + appBarTop + actionBarSize
            vToolbarTopGradient.requestLayout()
        }

        vParallax.onClick {
            openStockImagesActivity()
        }

        // Save stays enabled only while the name is non-empty. The participant watchers call
        // toggleMenuAction too, so whichever watcher ran last decides the save item's state.
        tilEventName.editText?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                event.name = s.toString()
                toggleMenuAction(!event.name.isNullOrEmpty())
            }
        })

        btnCategory.onClick {
            // The current sport is sent as a one-item list with single, required selection;
            // onActivityResult takes element 0 of the returned list.
            val arguments = arrayListOf(event.sport)
            activity?.startActivityForResult(
                activity?.intentFor<ProfileEditSportsActivity>(
                    ProfileEditSportsActivity.EXTRA_SPORTS_SELECTED to arguments,
                    ProfileEditSportsActivity.EXTRA_TITLE to getString(R.string.event_edit_category),
                    ProfileEditSportsActivity.EXTRA_SELECTION_REQUIRED to true,
                    ProfileEditSportsActivity.EXTRA_SINGLE_SELECTION to true
                ), REQUEST_EDIT_SPORTS
            )
        }

        btnDateRange.onClick {
            showDateRangeDialog()
        }

        btnTimeFrom.onClick {
            showTimeFromPickerDialog()
        }

        btnTimeTo.onClick {
            TimeToPickerLauncher(this@EventEditFragment).launch()
        }

        btnLocationAddress.onClick {
            openFindLocationIntent()
        }

        swCommercial.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                elCommercialSettings.expand(true)
            } else {
                elCommercialSettings.collapse(true)
            }
            // The type follows the switch, COMMERCIAL when on and REGULAR when off, alongside
            // expanding or collapsing the commercial settings.
            event.type = if (swCommercial.isChecked) EventType.COMMERCIAL else EventType.REGULAR
        }

        swPrivateEvent.setOnCheckedChangeListener { _, isChecked ->
            event.isPublic = !isChecked
        }

        swRequestToJoinNeeded.setOnCheckedChangeListener { _, isChecked ->
            event.requestToJoin = isChecked
        }

        tilPaymentSettings?.editText?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
            }
        })

        cetPrice.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // The price is copied from the currency field's parsed value on every edit.
                event.price = cetPrice.value.toDouble()
            }
        })

        etCurrency.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // The price is copied from cetPrice whenever it or the currency text changes. The
                // currency changes on a currency pick and on the setText in bindEvent.
                event.price = cetPrice.value.toDouble()
            }
        })

        btnCurrency.onClick {
            CurrencyPickerLauncher(this@EventEditFragment).launch()
        }


        isbSkill.setOnSeekChangeListener(object : IndicatorSeekBar.OnSeekBarChangeListener {
            override fun onSectionChanged(
                seekBar: IndicatorSeekBar?,
                thumbPosOnTick: Int,
                textBelowTick: String?,
                fromUserTouch: Boolean
            ) {
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?, thumbPosOnTick: Int) {
            }

            override fun onProgressChanged(
                seekBar: IndicatorSeekBar?,
                progress: Int,
                progressFloat: Float,
                fromUserTouch: Boolean
            ) {
                // Progress 0..3 maps to ALL, BEGINNER, INTERMEDIATE and ADVANCED; any other value
                // leaves the level unchanged, though the label is still refreshed.
                when (progress) {
                    0 -> {
                        event.level = Level.ALL
                    }
                    1 -> {
                        event.level = Level.BEGINNER
                    }
                    2 -> {
                        event.level = Level.INTERMEDIATE
                    }
                    3 -> {
                        event.level = Level.ADVANCED
                    }
                }
                tvSkillLevel.text = event.level.toString()
            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
            }
        })


        // The minimum field is bounded from 1 and the maximum from 0, each with its own minus and
        // plus buttons.
        etPeopleMin.minMaxInputFilter(
            1,
            Int.MAX_VALUE,
            btPeopleMinMinus,
            btPeopleMinPlus,
            false,
            true
        )
        etPeopleMax.minMaxInputFilter(
            0,
            Int.MAX_VALUE,
            btPeopleMaxMinus,
            btPeopleMaxPlus,
            false,
            true
        )

        etPeopleMin.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // An empty or "0" field without focus means no minimum: the infinity icon shows
                // and the text is cleared. Clearing runs this watcher again with empty text.
                if ((s != null && s.isEmpty()) && !etPeopleMin.hasFocus() || (s?.isNotEmpty() == true
                            && s.toString().toInt() == 0 && !etPeopleMin.hasFocus())
                ) {
                    ivPeopleMinInfinity.visible()
                    s?.clear()
                } else {
                    ivPeopleMinInfinity.gone()
                }
                // Empty text stores 1. Example: "0" typed and focus lost gives cleared text and
                // minParticipants = 1.
                event.minParticipants = if (etPeopleMin?.text?.length ?: 0 > 0) {
                    etPeopleMin?.text?.toString()?.toInt() ?: 0
                } else {
                    1
                }
                toggleMenuAction(isParticipantValueValid())
            }
        })
        etPeopleMax.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Same rule as the minimum field: an unfocused empty or "0" field shows the
                // infinity icon and is cleared.
                if ((s != null && s.isEmpty()) && !etPeopleMax.hasFocus() ||  (s?.isNotEmpty() == true
                            && s.toString().toInt() == 0 && !etPeopleMax.hasFocus())
                ) {
                    ivPeopleMaxInfinity.visible()
                    s?.clear()
                } else {
                    ivPeopleMaxInfinity.gone()
                }
                // Empty text stores -1, which isParticipantValueValid reads as no upper limit.
                event.maxParticipants = if (etPeopleMax?.text?.length ?: 0 > 0) {
                    etPeopleMax?.text?.toString()?.toInt() ?: 0
                } else {
                    -1
                }
                toggleMenuAction(isParticipantValueValid())
            }
        })
        // Gaining focus hides the infinity icon for typing. Losing it with empty or "0" text shows
        // the icon, and a "0" is cleared, which runs the text watcher and stores 1.
        etPeopleMin.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                ivPeopleMinInfinity?.gone()
            } else if (etPeopleMin?.text?.isEmpty() == true || ((etPeopleMin?.text?.length ?: 0) > 0 && etPeopleMin?.text?.toString()?.toInt() == 0)) {
                ivPeopleMinInfinity?.visible()
                if ((etPeopleMin?.text?.length ?: 0) > 0 && etPeopleMin?.text?.toString()?.toInt() == 0) {
                    etPeopleMin?.setText("")
                }
            } else {
                ivPeopleMinInfinity?.gone()
            }
        }
        // Mirrors the minimum field; clearing a "0" here runs the watcher and stores -1.
        etPeopleMax.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                ivPeopleMaxInfinity?.gone()
            } else if (etPeopleMax?.text?.isEmpty() == true || ((etPeopleMax?.text?.length ?: 0) > 0 && etPeopleMax?.text?.toString()?.toInt() == 0)) {
                ivPeopleMaxInfinity?.visible()
                if ((etPeopleMax?.text?.length ?: 0) > 0 && etPeopleMax?.text?.toString()?.toInt() == 0) {
                    etPeopleMax?.setText("")
                }
            } else {
                ivPeopleMaxInfinity?.gone()
            }
        }

        // Done moves focus to llBackground, so the field loses focus and its blur handling runs.
        // Returning true consumes the action.
        etPeopleMin?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                llBackground.requestFocus()
                hideKeyboard()
                return@setOnEditorActionListener true
            }
            false
        }

        etPeopleMax?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                llBackground.requestFocus()
                hideKeyboard()
                return@setOnEditorActionListener true
            }
            false
        }

        // Any focus landing on the background hides the keyboard, including focus sent there by
        // the Done action.
        llBackground.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                hideKeyboard()
            }
        }

        gcGender.onGenderChangedListener = (object : GenderCheck.OnGenderChangedListener {
            override fun onGenderChanged(gender: Gender) {
                event.gender = gender
            }
        })
        tilDescription?.editText?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                event.description = s.toString()
            }
        })

        btnMembership.onClick {
            // The current membership is passed so the picker can preselect it; a pick or an
            // unselect comes back under REQUEST_EDIT_MEMBERSHIP.
            activity?.startActivityForResult(activity?.intentFor<EventAddMembershipActivity>(
                EventAddMembershipActivity.EXTRA_MEMBERSHIP_SELECTED to event.membership
            ), REQUEST_EDIT_MEMBERSHIP)
        }
        // The setText calls in bindEvent run the watchers registered above, which write their
        // parsed values back into event.
        bindEvent()
    }

    private fun toggleMenuAction(enable: Boolean) {
        val item = toolbar.menu.findItem(R.id.menu_save)
        item.isEnabled = enable
        // A disabled save item is drawn at half alpha and an enabled one at full alpha.
        item.icon.alpha(if (enable) 1f else 0.5f)
    }

    /**
     * Invalid only when min exceeds max and max is not the -1 "no limit" value with a positive
     * min. Examples: min 5 and max 3 give false; min 5 and max -1 give true; a focused "0" maximum
     * (max 0, min 1) gives false.
     */
    private fun isParticipantValueValid(): Boolean {
        val max: Int = event?.maxParticipants ?: -1
        val min: Int = event?.minParticipants ?: 1
        return if (min > max && !(max == -1 && min > 0)) {
            //Not valid
            false
        } else {
            true
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinding on resume redraws the widgets from event after a picker screen returns; it
        // also runs the watchers again.
        bindEvent()
    }

    /**
     * Pushes every field of event into the widgets. Several widgets' listeners write back into
     * event, so this also normalizes values, for example empty participant fields.
     */
    fun bindEvent() {
        updatePhoto(event.eventPictureUrl)
        tilEventName.editText?.setText(event.name)
        tilCategory?.editText?.setText(event.sport?.sportName)


        val startCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()

        startCalendar.time = event.startDate
        // A missing end date falls back to the start date, so the range shows a single day.
        if (event.endDate != null) {
            endCalendar.time = event.endDate
        } else if (event.startDate != null) {
            endCalendar.time = event.startDate
        }

        // Same day of the same year shows one date; otherwise "start - end" is shown, for example
        // a start on one day and an end three days later.
        if (startCalendar.get(Calendar.DAY_OF_YEAR) == endCalendar.get(Calendar.DAY_OF_YEAR)
            && startCalendar.get(
                Calendar.YEAR
            ) == endCalendar.get(Calendar.YEAR)
        ) {
            tilDateRange.editText?.setText(endCalendar.time?.formatEventAddScheduleDate())
        } else {
            tilDateRange.editText?.setText(
                startCalendar.time?.formatEventAddScheduleDate() + " - " + endCalendar.time?.formatEventAddScheduleDate()
            )
        }

        tilTimeFrom.editText?.setText(startCalendar.time?.formatTime())
        tilTimeTo.editText?.setText(endCalendar.time?.formatTime())
        updateLocationData(event.location)
        // An event without a currency code gets Currency.getInstance("EUR") before the price field
        // is set up.
        if (event.currency?.currencyCode == null) {
            event.currency = Currency.getInstance("EUR")
        }

        swCommercial.isChecked = event.type == EventType.COMMERCIAL
        cetPrice.setCurrency(Currency.getInstance(event.currency?.currencyCode))
        cetPrice.locale = Locale.getDefault()
        // A null price reads as -1 and is skipped, so the price field keeps whatever value it
        // already holds.
        if (event.price?.toDouble() ?: -1.0 >= 0) {
            cetPrice.setValue(BigDecimal.valueOf(event.price?.toDouble() ?: 0.0))
        }
        // Shown as "CODE (symbol)"; this setText runs the etCurrency watcher, which copies the
        // price field back into event.price.
        etCurrency?.setText("${event.currency?.currencyCode} (${event.currency?.symbol})")
        // The skill bar is placed from the level's numeric value, with null giving position 0.
        isbSkill.setProgress(event.level?.level?.toFloat() ?: 0f)
        tvSkillLevel.text = event.level?.toString()
        gcGender.gender = event.gender ?: Gender.UNKNOWN
        // Only counts above 0 are shown; null, 0 or negative counts leave the field empty, which
        // the unfocused watchers store as -1 for max and 1 for min.
        etPeopleMax.setText(if ((event.maxParticipants ?: -1) > 0) "" + event.maxParticipants else "")
        etPeopleMin.setText(if ((event.minParticipants ?: -1) > 0) "" + event.minParticipants else "")
        swPrivateEvent.isChecked = !event.isPublic
        swRequestToJoinNeeded.isChecked = event.requestToJoin ?: false
        tilDescription?.editText?.setText(event.description)
        tilMembership?.editText?.setText(event.membership?.name)
    }

    /**
     * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap. Below API 21 it is
     * wrapped and mutated through DrawableCompat first.
     */
    fun getBitmapFromVectorDrawable(drawableResId: Int): Bitmap {
        var drawable = ContextCompat.getDrawable(requireContext(), drawableResId)

        if (Build.VERSION.SDK_INT < 21) {
            drawable = drawable?.let { DrawableCompat.wrap(it) }?.mutate()
        }

        val bitmap = Bitmap.createBitmap(
            drawable?.intrinsicWidth ?: 0,
            drawable?.intrinsicHeight ?: 0,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable?.setBounds(0, 0, canvas.width, canvas.height)
        drawable?.draw(canvas)

        return bitmap

    }

    /**
     * Adds a black shadow through MapUtil.addShadow with the arguments shown, and returns the
     * plain bitmap when the fragment has no context.
     */
    fun getBitmapWithShadow(drawableResId: Int): Bitmap? {
        val bitmap = getBitmapFromVectorDrawable(drawableResId)
        return (context?.let {
            MapUtil(it).addShadow(
                bitmap,
                Color.BLACK,
                0f,
                1f,
                1f
            )
        } ?: bitmap)
    }

    /**
     * Starts from the unsorted available currencies; filter replaces the list contents and
     * notifies the list. onCurrencyClicked is set by whoever creates the adapter.
     */
    inner class CurrencyAdapter : RecyclerView.Adapter<CurrencyViewHolder>() {
        var onCurrencyClicked: OnCurrencyClicked? = null
        val currencies: MutableList<Currency> = getAvailableCurrencies()

        fun filter(text: String) {
            currencies.clear()
            // Empty text lists every currency, sorted by toString, which for Currency is its code.
            if (text.isEmpty()) {
                currencies.addAll(getAvailableCurrencies()
                    .sortedWith(Comparator { o1, o2 ->
                        compareBy<Currency> { it.toString() }.compare(o1, o2)
                    })
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Matching is a case-sensitive contains on code, symbol or display name; the
                // display name is used only on API 19 and later.
                val tempCurrency: MutableList<Currency> = mutableListOf()
                getAvailableCurrencies().forEach {
                    if (it.currencyCode.contains(text) || it.symbol.contains(text) || it.displayName.contains(
                            text
                        )
                    ) {
                        tempCurrency.add(it)
                    }
                }
                currencies.addAll(tempCurrency
                    .sortedWith(Comparator { o1, o2 ->
                        compareBy<Currency> { it.toString() }.compare(o1, o2)
                    })
                )
            } else {
                // Before API 19 only the code and the symbol are matched.
                val tempCurrency: MutableList<Currency> = mutableListOf()
                getAvailableCurrencies().forEach {
                    if (it.currencyCode.contains(text) || it.symbol.contains(text)) {
                        tempCurrency.add(it)
                    }
                }
                currencies.addAll(tempCurrency
                    .sortedWith(Comparator { o1, o2 ->
                        compareBy<Currency> { it.toString() }.compare(o1, o2)
                    })
                )
            }
            notifyDataSetChanged()
        }

        init {
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrencyViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.view_currency_item,
                parent,
                false
            )
            return CurrencyViewHolder(view)
        }

        override fun getItemCount(): Int {
            return currencies.size
        }

        /**
         * The row label includes the display name only on API 19 and later. The click listener is
         * set again on each bind, so a recycled row always reports the currency it now shows.
         */
        override fun onBindViewHolder(holder: CurrencyViewHolder, position: Int) {
            val currency = currencies[position]
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                holder.itemView.tvName?.text =
                    "${currency.currencyCode} (${currency.symbol}) ${currency.displayName}"
            } else {
                holder.itemView.tvName?.text =
                    "${currency.currencyCode} (${currency.symbol})"
            }
            holder.itemView?.llContainer?.onClick {
                onCurrencyClicked?.onCurrencyClicked(currency)
            }
        }


    }

    inner class CurrencyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * API 19 and later copy the platform set; its order is not sorted. Older versions collect the
     * distinct codes of every available locale's currency, skip locales that throw, sort the codes
     * and build one Currency for each.
     */
    private fun getAvailableCurrencies(): MutableList<Currency> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Currency.getAvailableCurrencies().toMutableList()
        } else {
            val hasCurrency = ArrayList<String>()
            val availableLocales = Locale.getAvailableLocales()
            val availableCurrencies = ArrayList<Currency>()
            for (locale in availableLocales) {
                try {
                    val currency = Currency.getInstance(locale)
                    val currencyCode = currency.currencyCode

                    if (!hasCurrency.contains(currencyCode)) {
                        hasCurrency.add(currencyCode)
                    }
                } catch (e: Exception) {
                }

                Collections.sort(hasCurrency)
            }
            for (iso in hasCurrency) {
                try {
                    val currency = Currency.getInstance(iso)
                    availableCurrencies.add(currency)
                } catch (e: Exception) {
                }

            }
            return availableCurrencies
        }
    }

    interface OnCurrencyClicked {
        fun onCurrencyClicked(currency: Currency)
    }

    override fun onMarkerClick(marker: Marker?): Boolean {
        // Returning true consumes the marker click, so the map does not run its default click
        // handling for the pin.
        return true
    }

    override fun onMarkerDrag(p0: Marker?) {}

    /**
     * The dragged pin writes its new coordinates only into an existing event.location; nothing is
     * stored when it is null. The camera then recenters, and no geocoding is redone.
     */
    override fun onMarkerDragEnd(marker: Marker?) {
        event.location?.latitude = marker?.position?.latitude
        event.location?.longitude = marker?.position?.longitude
        googleMap?.animateCamera(CameraUpdateFactory.newLatLng(marker?.position))
    }

    override fun onMarkerDragStart(p0: Marker?) {

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Each branch requires RESULT_OK and non-null data; any other result leaves event
        // untouched.
        if (requestCode == REQUEST_EDIT_SPORTS && resultCode == Activity.RESULT_OK && data != null && data.hasExtra(
                ProfileEditSportsActivity.EXTRA_SPORTS_SELECTED
            )
        ) {
            val updatedSports =
                data?.getSerializableExtra(ProfileEditSportsActivity.EXTRA_SPORTS_SELECTED) as ArrayList<Sport?>
            // Single selection was requested, so the first element is taken as the new sport for
            // both event and the sport field.
            event.sport = updatedSports[0]
            sport = updatedSports[0]
            if (tilCategory != null) {
                tilCategory?.editText?.setText(event.sport?.sportName)
            }
        } else if (requestCode == REQUEST_EDIT_LOCATION && resultCode == Activity.RESULT_OK && data != null) {
            val query = data.getStringExtra(EventAddLocationEditActivity.EXTRA_QUERY)
            val location =
                data.getParcelableExtra<EventLocation?>(EventAddLocationEditActivity.EXTRA_LOCATION)
            hideKeyboard()
            // The picked location goes through setLocation, which fills missing names and
            // addresses by place lookup or geocoding.
            setLocation(location)
        } else if (requestCode == REQUEST_EDIT_MEMBERSHIP && resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra(EventAddMembershipActivity.EXTRA_MEMBERSHIP_SELECTED)) {
                val membership =
                    data.getParcelableExtra<FitnessCenter>(EventAddMembershipActivity.EXTRA_MEMBERSHIP_SELECTED)
                setMembership(membership)
            } else if (data.hasExtra(EventAddMembershipActivity.EXTRA_MEMBERSHIP_UNSELECTED) &&
                data.getBooleanExtra(
                    EventAddMembershipActivity.EXTRA_MEMBERSHIP_UNSELECTED,
                    false
                )
            ) {
                setMembership(null)
            }
        } else if (requestCode == REQUEST_EDIT_LOCATION_FULLSCREEN && resultCode == Activity.RESULT_OK && data != null) {
            val location =
                data?.getParcelableExtra<EventLocation>(MapFullscreenActivity.EXTRA_EVENT_LOCATION)
            // The location is stored even without coordinates; the follow-up below runs only when
            // both latitude and longitude are present.
            event.location = location
            val loc = if (event?.location?.latitude != null && event?.location?.longitude != null) {
                LatLng(event?.location?.latitude!!.toDouble(), event?.location?.longitude!!.toDouble())
            } else {
                null
            }
            loc?.let {
                //Location verified so we set it into Event
                setLocation(location)
                // setLocation may already have redrawn the pin through the geocoder path; drawing
                // again is harmless because createAndAddPin replaces the previous marker.
                displayLocation(true, it, sport)
                updateLocationData(location)
            }
        } else if (requestCode == 3029 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("extra-image-url-selected")) {
                val photoUrl =
                    data?.getStringExtra("extra-image-url-selected")
                updatePhoto(photoUrl)
            } else if (data.hasExtra("extra-image-url-unselected")) {
                val selected =
                    data.getBooleanExtra(
                        "extra-image-url-unselected",
                        false
                    )
                // An empty URL is what a save sends for an event without a picture.
                if (selected) updatePhoto("")
            }
        }

    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        googleMap?.setOnMarkerClickListener(this@EventEditFragment)
        googleMap?.uiSettings?.isCompassEnabled = false
        googleMap?.uiSettings?.isMapToolbarEnabled = false
        googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        googleMap?.setOnMapClickListener(this@EventEditFragment)
        googleMap?.setOnMarkerDragListener(this)

        // The map container is shown only when a device location is known.
        if (location != null) {
            flMapContainer.visible()
        } else {
            flMapContainer.gone()
        }

        // An event location must carry both coordinates, or this throws; with both, the pin is
        // drawn and the camera zoomed to it.
        val loc = if (event.location != null) {
            LatLng(
                event.location?.latitude?.toDouble() ?: throw NullPointerException(),
                event.location?.longitude?.toDouble() ?: throw NullPointerException()
            )
        } else {
            null
        }

        loc?.let {
            displayLocation(true, it, sport)
        }
    }

    /**
     * Any tap on the map opens the fullscreen map. The !! requires both event.location and
     * event.sport to be set; the edited location comes back under
     * REQUEST_EDIT_LOCATION_FULLSCREEN.
     */
    override fun onMapClick(loc: LatLng?) {
        startActivityForResult(activity?.intentFor<MapFullscreenActivity>(
            MapFullscreenActivity.EXTRA_EVENT to event,
            MapFullscreenActivity.EXTRA_EVENT_LOCATION to event.location!!,
            MapFullscreenActivity.EXTRA_SPORT to event.sport!!
        ), REQUEST_EDIT_LOCATION_FULLSCREEN)
    }

    /**
     * The pin bitmaps come back asynchronously from MapUtil for the given sport; the callback adds
     * the pin, then zooms to level 16 or just pans. Without a fragment context nothing is drawn.
     */
    private fun displayLocation(zoomCamera: Boolean, selectedLocation: LatLng?, sport: Sport?) {
        hideKeyboard()
        if (selectedLocation != null) {
            context?.let {
                MapUtil(it).generatePinBitmap(
                    Color.parseColor("#5AD485"),
                    Color.parseColor("#5AD485"),
                    Color.WHITE,
                    sport,
                    object : MapUtil.BitmapCallback() {
                        override fun onSuccess(bitmap: Bitmap, bitmapSelected: Bitmap) {
                            createAndAddPin(selectedLocation, bitmap, bitmapSelected)

                            if (zoomCamera) {
                                googleMap?.animateCamera(
                                    CameraUpdateFactory.newLatLngZoom(
                                        selectedLocation,
                                        16f
                                    )
                                )
                            } else {
                                googleMap?.animateCamera(
                                    CameraUpdateFactory.newLatLng(selectedLocation)
                                )
                            }
                        }
                    })
            }
        } else {
            // A null position shows a dialog instead of a pin.
            MaterialDialog.Builder(activity!!)
                .title(R.string.profile_edit_location)
                .content(R.string.profile_edit_location_empty)
                .negativeText(R.string.global_close)
                .negativeColor(resources.getColor(R.color.colorAccent))
                .build().show()
        }
    }

    /**
     * Icon is the normal bitmap, but the anchor is derived from the selected bitmap's size: x =
     * 1.px / width and y = (height − 2.px) / height. Example: a 100×120 bitmap with 1.px = 3 and
     * 2.px = 6 anchors at (0.03, 0.95). Dragging it ends in onMarkerDragEnd.
     */
    fun createAndAddPin(latLng: LatLng, bitmap: Bitmap, bitmapSelected: Bitmap) {
        positionMarker?.remove()

        val options = MarkerOptions()
            .position(latLng)
            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            .flat(true)
            .zIndex(2f)
            .anchor(
                1.px.toFloat() / bitmapSelected.width,
                (bitmapSelected.height - 2.px).toFloat() / bitmapSelected.height
            )
            .draggable(true)
        positionMarker = googleMap?.addMarker(options)
        positionMarker?.tag = POSITION_MARKER_TAG
    }

    /**
     * Stores the location first, even a partial one. Without both coordinates it stops there.
     */
    fun setLocation(location: EventLocation?) {
        event.location = location

        if (location?.latitude == null || location?.longitude == null) {
            return // location possibly not set yet
        }

        // A place id with no name is resolved through the place lookup, which then geocodes.
        if (location?.placeLocationId != null && !TextUtils.isEmpty(location?.placeLocationId) && TextUtils.isEmpty(
                location?.name
            )
        ) {
            //Location has a place id but no name - fetch the place details
            setLocationPlaceDetails(location)
        } else {
            // An empty name is built as "street number, city, country", for example "Main 5,
            // Springfield, Utopia". A null field is joined as the text null.
            if (TextUtils.isEmpty(location?.name)) {
                //Set location name from address fields
                location?.name = listOf(
                    listOf(location?.street, location?.number).joinToString(" "),
                    location?.city, location?.country
                ).joinToString(", ")
            }
            setLocationGeocoder(location)
        }
    }

    /**
     * The lookup is asynchronous. On success the first place's id, name, address and coordinates
     * overwrite the location, which is then geocoded and the buffer released; on failure the
     * location is left as it was.
     */
    private fun setLocationPlaceDetails(location: EventLocation?) {
        val geoDataClient = Places.getGeoDataClient(requireActivity(), null)

        geoDataClient.getPlaceById(location?.placeLocationId)
            .addOnCompleteListener(object : OnCompleteListener<PlaceBufferResponse?> {
                override fun onComplete(task1: Task<PlaceBufferResponse?>) {
                    if (task1.isSuccessful) {
                        // Get the Place object from the buffer.
                        val place = task1.result?.get(0)
                        place?.let {
                            location?.placeLocationId = it.id
                            location?.name = it.name.toString()
                            location?.addressName = it.address.toString()
                            location?.latitude = it.latLng.latitude
                            location?.longitude = it.latLng.longitude

                            setLocationGeocoder(location)
                            task1.result?.release()
                        }
                    }
                }
            })
    }

    /**
     * Geocoder.getFromLocation runs synchronously on the calling thread and asks for one result.
     * Any exception is printed and swallowed, leaving the location as it was.
     */
    private fun setLocationGeocoder(location: EventLocation?) {
        if (location?.latitude == null || location?.longitude == null) {
            return // location possibly not set yet
        }

        val geocoder = Geocoder(activity!!)
        try {
            val addresses =
                geocoder.getFromLocation(
                    location?.latitude?.toDouble()!!,
                    location?.longitude?.toDouble()!!,
                    1
                )

            // The first address supplies country, city, zip, street and number; addressName is set
            // from its first line only while address is empty.
            if (addresses.isNotEmpty()) {
                location?.country = addresses?.get(0)?.countryName
                location?.city = addresses?.get(0)?.locality
                location?.zip = addresses?.get(0)?.postalCode

                location?.street = addresses?.get(0)?.thoroughfare
                location?.number = addresses?.get(0)?.subThoroughfare
                if (TextUtils.isEmpty(location?.address)) {
                    location?.addressName = addresses?.get(0)?.getAddressLine(0)
                }

                updateLocationData(location)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills blanks before display: an empty name becomes "street number", and an empty address
     * becomes "street number, city, country", with null city or country as empty text.
     */
    private fun updateLocationData(location: EventLocation?) {
        if (TextUtils.isEmpty(location?.name) && location != null) {
            location.name = listOf(
                location.street,
                location.number
            ).joinToString(
                " "
            )
        }

        if (TextUtils.isEmpty(location?.address) && location != null) {
            location.addressName = listOf(
                listOf(
                    location.street,
                    location.number
                ).joinToString(" "),
                "${location.city ?: ""}",
                "${location.country ?: ""}"

            ).joinToString(", ")
        }

        tilLocationName?.editText?.setText(location?.locationName)

        tilLocationAddress?.editText?.setText(location?.address)

        // City line: "city, country" when both are non-empty, one of them alone, or null, which
        // empties the field. Example: city "Lyon" and country "France" give "Lyon, France".
        val fullAddressZipCity =
            if (location?.city?.isNotEmpty() == true && location?.country?.isNotEmpty() == true) {
                String.format("%s, %s", location?.city, location?.country)
            } else if (location?.city?.isNotEmpty() == true) {
                location?.city
            } else if (location?.country?.isNotEmpty() == true) {
                location?.country
            } else {
                null
            }

        tilLocationCity?.editText?.setText(fullAddressZipCity)

        // The pin needs both coordinates; a location without them shows only its fields.
        val loc = if (location?.latitude != null && location.longitude != null) {
            LatLng(
                location?.latitude?.toDouble()!!,
                location?.longitude?.toDouble()!!
            )
        } else {
            null
        }
        // The pin is drawn only once onMapReady has stored the map; before that, onMapReady draws
        // it from event.location.
        if (loc != null && googleMap != null) {
            displayLocation(true, loc, sport)
        }
    }

    private fun openStockImagesActivity() {
        // Passes the current picture URL and sport id; the chosen URL comes back under 3029 in
        // onActivityResult.
        activity?.startActivityForResult(activity?.intentFor<EventStockImagesActivity>(
            "extra-image-url-selected" to event.eventPictureUrl,
            "extra-sport-id" to event.sport?.sportId
        ), 3029)
    }

    /**
     * The collapsed fraction stored by the appbar offset listener; its starting 0 makes the title
     * transparent at first.
     */
    var toolbarTitleColorAlpha: Float = 0f

    /**
     * Stores the URL on event before loading, so an empty value saves the event without a picture.
     * The progress spinner hides in every outcome.
     */
    private fun updatePhoto(photoUrl: String?) {
        event.eventPictureUrl = photoUrl

        if (TextUtils.isEmpty(photoUrl)) {
            progress.gone()
            flEditPhotoContainer.visible()
        } else {
            progress.visible()

            val callback = object : Callback {
                // The load can finish after the view is gone, so the synthetic views are
                // null-checked before use.
                override fun onSuccess() {
                    if (progress != null) {
                        progress.gone()
                    }
                    if (flEditPhotoContainer != null) {
                        flEditPhotoContainer.visible()
                    }
                }

                override fun onError() {
                    if (progress != null) {
                        progress.gone()
                    }
                    if (flEditPhotoContainer != null) {
                        flEditPhotoContainer.visible()
                    }
                }
            }

            // A valid URL loads from the network; anything else is treated as a file path and
            // loaded only if the file exists and is non-empty.
            if (URLUtil.isValidUrl(photoUrl)) {
                Picasso.with(activity)
                    .load(photoUrl)
                    .into(iv_main_background, callback)
            } else {
                val imgFile = File(photoUrl)
                if (imgFile.exists() && imgFile.length() > 0) {
                    Picasso.with(activity)
                        .load(imgFile)
                        .into(iv_main_background, callback)
                } else {
                    progress.gone()
                    flEditPhotoContainer.visible()
                }
            }
        }
    }

    fun openFindLocationIntent() {
        // The location search always starts with an empty query; the pick returns under
        // REQUEST_EDIT_LOCATION.
        activity?.startActivityForResult(activity?.intentFor<EventAddLocationEditActivity>(
            EventAddLocationEditActivity.EXTRA_QUERY to ""
        ), REQUEST_EDIT_LOCATION)
    }

    /**
     * A null membership clears both event.membership and the field text.
     */
    fun setMembership(membership: FitnessCenter?) {
        event.membership = membership
        tilMembership?.editText?.setText(membership?.name ?: "")
    }

    /**
     * Changes are detected with Event's equals against initEvent. A changed event asks the view
     * model to refresh by id, with 0 when the id is null; an unchanged one returns at once.
     */
    fun sendEvent() {
        if (event != initEvent) {
            viewModel.refreshEvent(event.eventId?.toLong() ?: 0L)
        } else {
            finishWithEvent(event)
        }
    }

    /**
     * Hides the global progress and returns the event to the activity as a Parcelable under
     * EXTRA_EVENT with RESULT_OK, then finishes the activity.
     */
    fun finishWithEvent(event: Event) {
        hideGlobalProgress()
        val data = Intent()
        data.putExtra(EXTRA_EVENT, event as Parcelable)
        activity?.setResult(Activity.RESULT_OK, data)
        activity?.finish()
    }

    private fun registerViewModelObserver() {
        // Bound to this fragment's lifecycle.
        viewModel.sendEventData.observe(this, ViewModelObserver(this))
    }

    fun registerRefreshEventObserver() {
        viewModel.refreshEventData.observe(this, RefreshEventObserver(this))
    }

    /**
     * No-op TextWatcher methods, so each listener overrides only afterTextChanged.
     */
    abstract inner class SimpleTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * The request codes are distinct from one another and from the 3029 used for stock images, so
     * onActivityResult can tell the results apart.
     */
    companion object {
        val REQUEST_EDIT_SPORTS = 4143
        val REQUEST_EDIT_LOCATION = 4144
        val REQUEST_EDIT_LOCATION_FULLSCREEN = 4148
        val REQUEST_EDIT_MEMBERSHIP = 4146
        val EXTRA_EVENT = "extra-event"
        val EXTRA_LOCATION = "extra-location"

        /**
         * The event is required by onViewCreated; the Location may be null, in which case the
         * fragment asks for location permission instead.
         */
        fun newInstance(event: Event, location: Location?): EventEditFragment {
            val args = Bundle()
            args.putParcelable(EXTRA_EVENT, event)
            args.putParcelable(EXTRA_LOCATION, location)
            val fragment = EventEditFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
