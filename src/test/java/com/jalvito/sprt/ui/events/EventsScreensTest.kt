/*
 * Drives the events tab, search, filter, map and my-events screens under Robolectric. Before each
 * test the local backend is started and anna is signed in through AppDriver, so every screen loads
 * with her session; the backend is stopped after each test. Screens are launched and tapped, then
 * polled with runUntil or given fixed waits for their loads, and results are checked through the
 * texts visible in the window, through result intents and through view-model state.
 */
package com.jalvito.sprt.ui.events

import android.app.Activity
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import org.robolectric.shadows.ShadowDialog
import android.content.Intent
import android.widget.RadioButton
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import backend.Backend
import com.google.android.material.tabs.TabLayout
import com.jalvito.sprt.AppDriver
import com.jalvito.sprt.R
import com.jalvito.sprt.service.api.request.EventsQueryParams
import com.jalvito.sprt.service.model.Sport
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.StatusAnimationDialog
import com.jalvito.sprt.ui.events.add.name.EventAddNameActivity
import com.jalvito.sprt.ui.events.filters.container.EventFiltersActivity
import com.jalvito.sprt.ui.events.map.EventsMapActivity
import com.jalvito.sprt.ui.events.map.mapfragment.MapFragmentViewModel
import com.jalvito.sprt.ui.events.myevents.MyEventsActivity
import com.jalvito.sprt.ui.events.search.container.EventsSearchActivity
import com.jalvito.sprt.ui.main.MainActivity
import org.junit.After
import com.warkiz.widget.IndicatorSeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The events tab, search, filters and my events, signed in as anna against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EventsScreensTest {
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = AppDriver.startBackend()
        AppDriver.signIn("anna@example.com", "secret01")
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * True only when some visible text equals the whole string, so a partial match does not count.
     */
    private fun shows(activity: Activity, text: String) = AppDriver.visibleTexts(activity.window.decorView).contains(text)

    @Test
    fun eventsTabListsTheServersEvents() {
        val main = AppDriver.launch(MainActivity::class.java)
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(MainActivity.INDEX_EVENTS)!!.select()
        AppDriver.runUntil(500)
        // the sort chip: popularity
        main.findViewById<View>(R.id.tvFilterType).performClick()
        AppDriver.runUntil(300)
        // The chip opens a MaterialDialog, and its third list row is picked.
        val items = (ShadowDialog.getLatestDialog() as MaterialDialog).recyclerView
        items.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        AppDriver.runUntil(300)
        // the list asks for the location first: anna declines (Google Play services, which would give it, are absent here)
        AppDriver.answerPermissionRequest(main, grant = false)
        // runUntil polls until the event's title is on screen and returns false if it never
        // appears.
        assertTrue(AppDriver.runUntil { shows(main, "Thursday five-a-side") })
    }

    @Test
    fun searchShowsOnlyMatchingEvents() {
        val search = AppDriver.launch(EventsSearchActivity::class.java)
        // Submits the query as the keyboard's search action would.
        search.findViewById<SearchView>(R.id.sv_search).setQuery("yoga", true)
        assertTrue(AppDriver.runUntil { shows(search, "Sunrise yoga") })
        // Checked after a match appeared, so the list has loaded: an event without the word must
        // not be shown.
        assertFalse(shows(search, "Morning run in the park"))
    }

    @Test
    fun filtersGiveBackTheChosenSortPriceAndSports() {
        val running = Sport().apply { sportId = 1; sportName = "Running" }
        // The same extra keys carry the current filters in and the chosen ones back out; the
        // radius given in must come back unchanged.
        val intent = Intent(RuntimeEnvironment.getApplication(), EventFiltersActivity::class.java)
            .putExtra("filters-hash-result", hashMapOf(EventsQueryParams.FILTER_RADIUS to "10000"))
            .putExtra("filters-sportids-result", arrayListOf(running))
        val filters = AppDriver.launch(EventFiltersActivity::class.java, intent)
        AppDriver.runUntil(300)
        filters.findViewById<RadioButton>(R.id.rb_popularity).performClick()
        // Price progress 30 comes back as the string 30 under the maximum-price key.
        filters.findViewById<IndicatorSeekBar>(R.id.sb_price).setProgress(30f)
        filters.findViewById<View>(R.id.btn_apply).performClick()
        AppDriver.runUntil(300)

        assertTrue(filters.isFinishing)
        val result = shadowOf(filters).resultIntent
        @Suppress("UNCHECKED_CAST")
        val params = result.getSerializableExtra("filters-hash-result") as HashMap<String, String>
        assertEquals("${EventsFragment.SORT_BY_POPULARITY}", params[EventsQueryParams.FILTER_SORT_BY])
        assertEquals("10000", params[EventsQueryParams.FILTER_RADIUS])
        assertEquals("30", params[EventsQueryParams.FILTER_MAX_PRICE])
        // The chosen sports come back as Sport objects; only their ids are compared, here the one
        // Running sport passed in.
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(1), (result.getSerializableExtra("filters-sportids-result") as ArrayList<Sport>).map { it.sportId })
    }

    /** My events on [page], pulled down to load as a person does; gives the screen and that page's list fragment. */
    private fun myEventsPage(page: Int): Pair<MyEventsActivity, Fragment> {
        val myEvents = AppDriver.launch(MyEventsActivity::class.java)
        AppDriver.runUntil(500)
        myEvents.findViewById<ViewPager>(R.id.viewpager).currentItem = page
        AppDriver.runUntil(300)
        // The activity's first fragment holds the pager; its child fragments are the pages, and
        // the shown one is picked by its userVisibleHint.
        val list = myEvents.supportFragmentManager.fragments.first().childFragmentManager.fragments.first { it.userVisibleHint }
        AppDriver.pullToRefresh(list.requireView().findViewById(R.id.swipeEventsContainer))
        AppDriver.runUntil(300)
        // The refresh asks for location; declining lets the load go on without it.
        AppDriver.answerPermissionRequest(myEvents, grant = false)
        return myEvents to list
    }

    @Test
    fun myEventsShowsTheEventsAnnaCreated() {
        // Page 1 holds the events anna created, and both must show.
        val (myEvents, _) = myEventsPage(1)
        assertTrue(AppDriver.runUntil { shows(myEvents, "Sunrise yoga") && shows(myEvents, "Morning run in the park") })
    }

    @Test
    fun anEmptyOwnListStartsTheWizardAndCelebratesTheNewEvent() {
        val (myEvents, finished) = myEventsPage(2)
        // Page 2 is empty for anna, so its empty view with a create button is shown.
        val create = finished.requireView().findViewById<View>(R.id.empty_view_create)
        assertTrue(AppDriver.runUntil { create.isShown })

        AppDriver.tap(create)
        // The tap starts the name screen for a result; the screen is not run, and its result is
        // delivered by hand below.
        val request = shadowOf(myEvents).nextStartedActivityForResult
        assertEquals(EventAddNameActivity::class.java.name, request.intent.component!!.className)
        // the wizard's result reaches the list's fragment: it reloads and plays the success animation
        shadowOf(myEvents).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        assertTrue(AppDriver.runUntil { ShadowDialog.getShownDialogs().any { it is StatusAnimationDialog } })
    }

    @Test
    fun mapSearchFetchesTheEventGroupsAroundThePlace() {
        // Launched with empty filters and sports, under the same extra keys the filters screen
        // uses.
        val intent = Intent(RuntimeEnvironment.getApplication(), EventsMapActivity::class.java)
            .putExtra("filters-hash-result", hashMapOf<String, String>())
            .putExtra("filters-sportids-result", arrayListOf<Sport>())
        val map = AppDriver.launch(EventsMapActivity::class.java, intent)
        AppDriver.runUntil(300)
        // what the search button sends for the visible area (the map itself does not render here)
        val fragment = map.mapFragment
        val viewModel = ViewModelProviders.of(fragment).get(MapFragmentViewModel::class.java)
        fragment.params.addQueryParam(EventsQueryParams.FILTER_LATITUDE, "52.52")
        fragment.params.addQueryParam(EventsQueryParams.FILTER_LONGTITUDE, "13.40")
        fragment.params.addQueryParam(EventsQueryParams.FILTER_RADIUS, "20000")
        viewModel.getEventGroups(true, fragment.params.queryMap, true)

        // Waits for the view model's live data to turn to Success before reading the fragment's
        // events.
        assertTrue(AppDriver.runUntil { viewModel.liveData.value is Resource.Success })
        // Ids are sorted because only which events lie around the place matters, not their order.
        assertEquals(listOf(1, 2, 3), fragment.events.mapNotNull { it.eventId }.sorted())
        // Finishing sets the result: the filters, including the radius added above, go back to the
        // caller.
        map.finish()
        @Suppress("UNCHECKED_CAST")
        val back = shadowOf(map).resultIntent.getSerializableExtra("filters-hash-result") as HashMap<String, String>
        assertEquals("20000", back[EventsQueryParams.FILTER_RADIUS])
    }
}
