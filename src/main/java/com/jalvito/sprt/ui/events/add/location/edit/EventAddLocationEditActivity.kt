/*
 * Lets the user search for a place by text, lists the matching places, and returns the chosen one
 * to the calling screen as a Location result. Typed or submitted text goes to searchAddress, which
 * asks the Places autocomplete service and fills the adapter with items that carry only a place
 * ID, a name and a secondary address line. Tapping an item either finishes at once, when it
 * already has coordinates, or goes through getPlaceDetails, which fetches the place by ID and
 * reverse-geocodes it, or forward-geocodes by name when no ID exists. finishWithResult then packs
 * the selected location and the current query. The fields selectedLocation and latestQuery carry
 * state between these asynchronous steps.
 */
package com.jalvito.sprt.ui.events.add.location.edit

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Location
import com.jalvito.sprt.ui.common.base.BaseActivity
import com.jalvito.sprt.ui.common.extension.gone
import com.jalvito.sprt.ui.common.extension.visible
import com.jalvito.sprt.ui.profile.edit.location.ProfileEditLocationViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.compat.AutocompleteFilter
import com.google.android.libraries.places.compat.AutocompletePredictionBufferResponse
import com.google.android.libraries.places.compat.Places

import kotlinx.android.synthetic.main.activity_event_add_location_edit.*

import java.io.IOException
import java.util.Locale

/**
 * Screen that turns a text query into one resolved Location and hands it back through setResult;
 * it reads its starting query from the launching intent under EXTRA_QUERY.
 */
class EventAddLocationEditActivity : BaseActivity() {

    /**
     * Holds the rows shown in recyclerView; searchAddress, searchAddressGeocoder and
     * getPlaceDetails all write into it.
     */
    private var adapter = EventAddLocationEditAdapter()
    /**
     * Created in onCreate from the base class's viewModelFactory.
     */
    private lateinit var viewModel: ProfileEditLocationViewModel

    /**
     * Set on item tap or after a lookup resolves; finishWithResult reads it with a non-null
     * assertion, so it must be assigned before that call.
     */
    private var selectedLocation: Location? = null

    /**
     * Text of the most recent autocomplete request; each completion callback compares its own
     * query with this value and discards its results when they differ.
     */
    private var latestQuery: String? = null

    /**
     * The keyboard is hidden before super.onDestroy runs, while the activity's views still exist.
     */
    override fun onDestroy() {
        hideKeyboard()
        super.onDestroy()
    }

    /**
     * Layout handed to BaseActivity; the synthetic views used here (toolbar, recyclerView,
     * svFindPlace, llEmpty, pbProgress) come from this layout.
     */
    override fun layoutId(): Int {
        return R.layout.activity_event_add_location_edit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The keyboard is hidden before going back so it does not stay open over the previous
        // screen.
        toolbar.setNavigationOnClickListener {
            hideKeyboard()
            onBackPressed()
        }
        (toolbar as Toolbar).navigationIcon = resources.getDrawable(R.drawable.ic_x)

        // Scoped to this activity, so the same instance is returned across configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[ProfileEditLocationViewModel::class.java]

        // Autocomplete rows carry no coordinates, so they take the getPlaceDetails path with
        // asFinishResult true; only rows that already have both latitude and longitude finish
        // immediately.
        adapter.setOnItemClickListener(object : EventAddLocationEditAdapter.OnItemClickListener {
            override fun onItemClick(item: Location) {
                selectedLocation = item

                if (item.latitude != null && item.longitude != null) {
                    finishWithResult()
                } else {
                    // These handlers catch only exceptions thrown directly out of getPlaceDetails,
                    // such as those from its synchronous geocoder path; failures inside the Places
                    // callback are shown by getPlaceDetails itself.
                    try {
                        getPlaceDetails(item, true)
                    } catch (e: IOException) {
                        MaterialDialog.Builder(this@EventAddLocationEditActivity)
                            .title(R.string.global_error_occured)
                            .content(R.string.global_connection_error)
                            .negativeText(R.string.global_close)
                            .positiveColor(resources.getColor(R.color.colorAccent))
                            .negativeColor(resources.getColor(R.color.colorAccent))
                            .onNegative { dialog, _ ->
                                dialog.dismiss()
                            }
                            .build()
                            .show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        hideGlobalProgress()
                        // Offers Retry, which runs the same lookup again for the tapped item.
                        val dialog = MaterialDialog.Builder(this@EventAddLocationEditActivity)
                            .title(R.string.global_error_occured)
                            .content(R.string.global_no_location_error)
                            .positiveText(R.string.global_retry)
                            .negativeText(R.string.global_close)
                            .positiveColor(resources.getColor(R.color.colorAccent))
                            .negativeColor(resources.getColor(R.color.colorAccent))
                            .onPositive { dialog, _ ->
                                dialog.dismiss()
                                getPlaceDetails(item, true)
                            }
                            .onNegative { dialog, _ ->
                                dialog.dismiss()
                            }
                            .build()
                        dialog.show()
                    }
                    hideGlobalProgress()
                    hideKeyboard()
                }
            }
        })

        // The list starts empty, so nothing is shown until the first query returns.
        adapter.setItems(mutableListOf())
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        // add divider on items
        val dividerItemDecoration = DividerItemDecoration(
            recyclerView.context, DividerItemDecoration.VERTICAL
        )
        // getDrawable may return null; in that case the decoration keeps its default divider
        // drawable.
        ContextCompat.getDrawable(recyclerView.context, R.drawable.line_divider)?.let {
            dividerItemDecoration.setDrawable(
                it
            )
        }
        recyclerView.addItemDecoration(dividerItemDecoration)

        svFindPlace.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false lets SearchView also perform its default submit action after the
            // search starts.
            override fun onQueryTextSubmit(search: String): Boolean {
                hideKeyboard()
                svFindPlace.clearFocus()
                searchAddress(search)

                return false
            }

            // Every non-empty change starts a new autocomplete request; clearing the text hides
            // the empty-state view and empties the list instead of searching.
            override fun onQueryTextChange(newText: String): Boolean {
                if (newText.isNotEmpty()) {
                    searchAddress(newText)
                }
                if (newText.isEmpty()) {
                    llEmpty.gone()
                    adapter.setItems(mutableListOf())
                }

                return true
            }

        })

        // Replaces the close button's own handler: the query is reset without submitting, so no
        // empty search is sent, and the list and empty-state view are cleared directly.
        svFindPlace.findViewById<View>(R.id.search_close_btn)
            .setOnClickListener {
                hideKeyboard()
                svFindPlace.setQuery("", false)
                svFindPlace.clearFocus()
                llEmpty.gone()
                adapter.setItems(mutableListOf())
            }

        // do search
        svFindPlace.setQuery(intent.getStringExtra(EXTRA_QUERY), true)
    }

    /**
     * Returns the selected location under EXTRA_LOCATION and the search box text under
     * EXTRA_QUERY, the same key onCreate reads as the starting query.
     */
    internal fun finishWithResult() {
        val data = Intent()
        // Location must implement Parcelable for this cast to succeed; otherwise it throws
        // ClassCastException.
        data.putExtra(EXTRA_LOCATION, selectedLocation!! as Parcelable)
        data.putExtra(EXTRA_QUERY, svFindPlace.query.toString())
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Starts an asynchronous autocomplete request for the text and replaces the list with its
     * predictions when it completes.
     */
    private fun searchAddress(addressString: String) {
        pbProgress.visible()

        // Old rows are removed at once so they are not shown while the new request is pending.
        adapter.setItems(emptyList())
        latestQuery = addressString

        val filter = AutocompleteFilter.Builder()
            .setTypeFilter(AutocompleteFilter.TYPE_FILTER_NONE)
            .build()
        // The bounds cover latitudes from -85 to 85 and every longitude, so results are not
        // narrowed to one area.
        val bounds = LatLngBounds(LatLng(-85.0, -180.0), LatLng(85.0, 180.0))
        val placeBufferResponseTask = Places.getGeoDataClient(this, null)
            .getAutocompletePredictions(addressString, bounds, filter)
        placeBufferResponseTask.addOnCompleteListener { task ->
            if (addressString != latestQuery) {
                // Prediction buffers must be released even when their contents are discarded.
                if (task.isSuccessful) task.result?.release()
                return@addOnCompleteListener
            }
            try {
                var response: AutocompletePredictionBufferResponse? = task.result
                // Cleared again just before filling, so the list holds only this response's
                // predictions.
                adapter.setItems(emptyList())
                if (response != null) {
                    for (prediction in response) {
                        // Each row gets only a place ID, primary text and secondary text; latitude
                        // and longitude stay unset, which makes a tap go through getPlaceDetails.
                        val location = Location()
                        location.placeLocationId = prediction.placeId
                        location.name = prediction.getPrimaryText(null).toString()
                        location.addressName = prediction.getSecondaryText(null).toString()
                        adapter.addItem(location)
                    }
                }
                pbProgress.gone()
                // Released only after every prediction has been copied into a Location.
                response?.release()

            } catch (e: Exception) {
                e.printStackTrace()
                val dialog = MaterialDialog.Builder(this)
                    .title(R.string.global_error_occured)
                    .content(R.string.global_connection_error)
                    .negativeText(R.string.global_close)
                    .positiveColor(resources.getColor(R.color.colorAccent))
                    .negativeColor(resources.getColor(R.color.colorAccent))
                    .onNegative { dialog, _ ->
                        dialog.dismiss()
                    }
                    .build()
                dialog.show()
            }
        }
        pbProgress.gone()
    }

    /**
     * Searches with the platform Geocoder on the calling thread. With no searchLocation it asks
     * for up to 20 matches and adds a new Location for each; with one it asks for a single match
     * and fills that object in place.
     */
    private fun searchAddressGeocoder(addressString: String, searchLocation: Location?) {
        pbProgress.visible()

        val geocoder = Geocoder(this)
        val addresses : List<Address>
        try {
            val maxLocations = when(searchLocation){
                null -> 20
                else -> 1
            }
            // Blocking call; a network or backend failure surfaces as IOException and shows the
            // connection-error dialog below.
            addresses = geocoder.getFromLocationName(addressString, maxLocations)
            if (!addresses.isEmpty()) {

                llEmpty.gone()

                for (address in addresses) {

                    // Reuses searchLocation when given, so the caller's object is mutated and then
                    // added to the list.
                    val location = searchLocation ?: Location()
                    location.country = address.countryName
                    location.city = address.locality
                    location.latitude = address.latitude.toFloat()
                    location.longitude = address.longitude.toFloat()
                    location.zip = address.postalCode
                    location.street = address.thoroughfare
                    location.number = address.subThoroughfare

                    // The geocoder's first address line becomes addressName only when
                    // Location.address is empty.
                    if(TextUtils.isEmpty(location.address)) {
                        location.addressName = address.getAddressLine(0)
                    }

                    adapter.addItem(location)
                }
                pbProgress.gone()
            } else {
                // no results
                adapter.setItems(mutableListOf())
                // With zero matches the list is emptied and the empty-state view is shown instead.
                llEmpty.visible()
                pbProgress.gone()
            }


        } catch (e: IOException) {
            val dialog = MaterialDialog.Builder(this)
                .title(R.string.global_error_occured)
                .content(R.string.global_connection_error)
                .negativeText(R.string.global_close)
                .positiveColor(resources.getColor(R.color.colorAccent))
                .negativeColor(resources.getColor(R.color.colorAccent))
                .onNegative { dialog, _ ->
                    dialog.dismiss()
                }
                .build()
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
            val dialog = MaterialDialog.Builder(this)
                .title(R.string.global_error_occured)
                .content(R.string.global_no_location_error)
                .negativeText(R.string.global_close)
                .positiveColor(resources.getColor(R.color.colorAccent))
                .negativeColor(resources.getColor(R.color.colorAccent))
                .onNegative { dialog, _ ->
                    dialog.dismiss()
                }
                .build()
            dialog.show()
        }

        pbProgress.gone()

    }

    /**
     * Fills in coordinates and address parts for a location. When asFinishResult is true, a global
     * progress indicator is shown and a successful lookup sets selectedLocation and finishes the
     * activity; when false, the resolved location is appended to the list.
     */
    internal fun getPlaceDetails(location: Location, asFinishResult : Boolean) {
        if(asFinishResult)
            showGlobalProgress()
        // A known place ID means a Places lookup by ID followed by reverse geocoding; without one,
        // the name and address text are forward-geocoded instead.
        if (!TextUtils.isEmpty(location.placeLocationId)) {
            val placeBufferResponseTask = Places.getGeoDataClient(this, null)
                .getPlaceById(location.placeLocationId)
            placeBufferResponseTask.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val placeBufferResponse = task.result
                    // Only the first place in the buffer is used; when there is none, the location
                    // keeps its fields and only the reverse-geocoding step below runs.
                    val place = placeBufferResponse?.get(0)
                    if (place != null) {
                        location.placeLocationId = place.id
                        location.name = place.name.toString()
                        location.addressName = "${place.address}"
                        // The place's coordinates are copied first so the reverse-geocoding step
                        // below has input.
                        location.latitude = place.latLng.latitude
                        location.longitude = place.latLng.longitude

                    }
                    // Released once the needed fields have been copied into location.
                    task.result?.release()
                    val geoCoder = Geocoder(this, Locale.getDefault())
                    val addresses : List<Address>?
                    try {
                        // Reverse geocoding runs only when both coordinates are set; otherwise
                        // addresses stays null and neither finishWithResult nor addItem is
                        // reached.
                        addresses = if (location.latitude?.toDouble() != null && location.longitude?.toDouble() != null) {
                            geoCoder.getFromLocation(location.latitude?.toDouble() ?: 0.0, location.longitude?.toDouble() ?: 0.0, 1)
                        } else {
                            null
                        }

                        if (addresses != null && !addresses.isEmpty()) {
                            val address = addresses[0]
                            location.country = address.countryName
                            location.city = address.locality
                            // The coordinates are replaced by those of the geocoder's matched
                            // address.
                            location.latitude = address.latitude.toFloat()
                            location.longitude = address.longitude.toFloat()
                            location.zip = address.postalCode
                            location.street = address.thoroughfare
                            location.number = address.subThoroughfare

                            if(TextUtils.isEmpty(location.address)) {
                                location.addressName = address.getAddressLine(0)
                            }
                            // Decides the outcome: finish with this location as the result, or add
                            // it as a row and hide the list's progress bar.
                            if(asFinishResult) {
                                hideGlobalProgress()
                                selectedLocation = location
                                finishWithResult()
                            } else {
                                adapter.addItem(location)
                                pbProgress.gone()
                            }
                        }
                    } catch (e: IOException) {
                        val dialog = MaterialDialog.Builder(this)
                            .title(R.string.global_error_occured)
                            .content(R.string.global_connection_error)
                            .negativeText(R.string.global_close)
                            .positiveColor(resources.getColor(R.color.colorAccent))
                            .negativeColor(resources.getColor(R.color.colorAccent))
                            .onNegative { dialog, _ ->
                                dialog.dismiss()
                            }
                            .build()
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val dialog = MaterialDialog.Builder(this)
                            .title(R.string.global_error_occured)
                            .content(R.string.global_no_location_error)
                            .negativeText(R.string.global_close)
                            .positiveColor(resources.getColor(R.color.colorAccent))
                            .negativeColor(resources.getColor(R.color.colorAccent))
                            .onNegative { dialog, _ ->
                                dialog.dismiss()
                            }
                            .build()
                        dialog.show()
                    }
                    pbProgress.gone()
                } else {
                    // A failed task shows the connection-error dialog; the location is left
                    // unchanged.
                    task.exception?.printStackTrace()
                    val dialog = MaterialDialog.Builder(this)
                        .title(R.string.global_error_occured)
                        .content(R.string.global_connection_error)
                        .negativeText(R.string.global_close)
                        .positiveColor(resources.getColor(R.color.colorAccent))
                        .negativeColor(resources.getColor(R.color.colorAccent))
                        .onNegative { dialog, _ ->
                            dialog.dismiss()
                        }
                        .build()
                    dialog.show()
                    pbProgress.gone()
                }
            }
        } else {
            val geocoder = Geocoder(this)
            val addresses : List<Address>
            try {
                // The query joins name and address with a space and asks for one match, so the
                // loop below runs at most once and finishWithResult is called at most once.
                addresses = geocoder.getFromLocationName(listOf(location.name, location.address).joinToString(" "), 1)
                if (!addresses.isEmpty()) {
                    for (address in addresses) {
                        location.country = address.countryName
                        location.city = address.locality
                        location.latitude = address.latitude.toFloat()
                        location.longitude = address.longitude.toFloat()
                        location.zip = address.postalCode
                        location.street = address.thoroughfare
                        location.number = address.subThoroughfare

                        if(TextUtils.isEmpty(location.address)) {
                            location.addressName = address.getAddressLine(0)
                        }
                        if(asFinishResult) {
                            selectedLocation = location
                            finishWithResult()
                        } else {
                            adapter.addItem(location)
                        }
                    }
                }
            } catch (e: IOException) {
                val dialog = MaterialDialog.Builder(this)
                    .title(R.string.global_error_occured)
                    .content(R.string.global_connection_error)
                    .negativeText(R.string.global_close)
                    .positiveColor(resources.getColor(R.color.colorAccent))
                    .negativeColor(resources.getColor(R.color.colorAccent))
                    .onNegative { dialog, _ ->
                        dialog.dismiss()
                    }
                    .build()
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
                val dialog = MaterialDialog.Builder(this)
                    .title(R.string.global_error_occured)
                    .content(R.string.global_no_location_error)
                    .negativeText(R.string.global_close)
                    .positiveColor(resources.getColor(R.color.colorAccent))
                    .negativeColor(resources.getColor(R.color.colorAccent))
                    .onNegative { dialog, _ ->
                        dialog.dismiss()
                    }
                    .build()
                dialog.show()
            }

            // Runs after either outcome of the geocoder path, including after an error dialog is
            // shown.
            pbProgress.gone()
        }
    }

    /**
     * Intent extra keys shared with callers: EXTRA_QUERY is read as input in onCreate and written
     * again in the result, and EXTRA_LOCATION carries the chosen Location.
     */
    companion object {
        val EXTRA_LOCATION = "extra-location"
        val EXTRA_QUERY = "extra-query"
    }
}
