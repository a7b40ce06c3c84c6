package com.jalvito.sprt.ui.events

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.jalvito.sprt.AppDriver
import com.jalvito.sprt.R
import com.jalvito.sprt.service.api.EventsApi
import com.jalvito.sprt.service.api.request.EventsQueryParams
import com.jalvito.sprt.service.model.Location
import com.jalvito.sprt.ui.events.add.EventAddActivity
import com.jalvito.sprt.ui.events.add.location.edit.EventAddLocationEditActivity
import com.jalvito.sprt.ui.events.add.name.EventAddNameActivity
import com.jalvito.sprt.ui.events.add.stockimages.EventStockImagesActivity
import com.jalvito.sprt.ui.events.edit.container.EventEditActivity
import com.jalvito.sprt.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.kolotnev.formattedittext.CurrencyEditText
import java.util.Calendar

/** Creating an event through the wizard and editing one, signed in as anna; the outcome is read back from the server. */
@RunWith(RobolectricTestRunner::class)
class EventCreateEditTest {
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = AppDriver.startBackend()
        AppDriver.signIn("anna@example.com", "secret01")
    }

    @After
    fun tearDown() = backend.stop()

    private fun eventNamed(name: String) = AppDriver.api(EventsApi::class.java)
        .doGetEvents(mapOf(EventsQueryParams.FILTER_TYPE to "-1", EventsQueryParams.FILTER_SEARCH_FOR to name), arrayOf())
        .blockingGet().events!!.firstOrNull { it.name == name }

    /** The next-step button drops clicks within a second of the last one. */
    private fun next(wizard: EventAddActivity) {
        AppDriver.tap(wizard.findViewById(R.id.btnNextStep))
        AppDriver.runUntil(1100)
    }

    @Test
    fun wizardFromMainCreatesTheEventOnTheServer() {
        val main = AppDriver.launch(MainActivity::class.java)
        AppDriver.tap(main.findViewById(R.id.btnAddEvent))
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(EventAddNameActivity::class.java.name to MainActivity.REQUEST_ADD_EVENT, request.intent.component!!.className to request.requestCode)
        val naming = AppDriver.launch(EventAddNameActivity::class.java, request.intent)
        naming.findViewById<TextInputLayout>(R.id.tilEventName).editText!!.setText("Evening ride")
        AppDriver.runUntil(100)
        AppDriver.tap(naming.findViewById(R.id.btnNextStep))
        AppDriver.runUntil(300)
        val wizard = AppDriver.followStartedActivity() as EventAddActivity
        // the person comes back from a screen the wizard opened, with its result; the visible page reruns its resume
        // work as on the wizard's resume (the wizard, launched from its intent here, was not paused)
        fun returnFrom(screen: Class<*>, resultCode: Int, data: Intent?) {
            shadowOf(wizard).receiveResult(Intent(wizard, screen), resultCode, data)
            wizard.supportFragmentManager.fragments.filter { it.userVisibleHint && it.isResumed }.forEach { it.userVisibleHint = true }
            AppDriver.runUntil(300)
        }

        // category: the sports come from the server
        val categories = wizard.eventAddCategoryFragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(AppDriver.runUntil { categories.findViewHolderForAdapterPosition(0) != null })
        AppDriver.tap(categories.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.cllCheckableContainer))
        AppDriver.runUntil(300)
        next(wizard)

        // schedule: what the date range and time pickers hand over
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 3) }
        val from = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 18); set(Calendar.MINUTE, 0) }
        val to = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 19); set(Calendar.MINUTE, 30) }
        wizard.eventAddScheduleFragment.setSchedule(day, day, from, to)
        next(wizard)

        // location: "find place" opens the search screen; it gives back the chosen place (its Places search has no service here)
        AppDriver.tap(wizard.findViewById(R.id.btFindPlace))
        AppDriver.runUntil(300)
        val place = Location().apply { name = "Tempelhofer Feld"; city = "Berlin"; latitude = 52.4730; longitude = 13.4050 }
        returnFrom(EventAddLocationEditActivity::class.java, Activity.RESULT_OK,
            Intent().putExtra(EventAddLocationEditActivity.EXTRA_LOCATION, place as Parcelable).putExtra(EventAddLocationEditActivity.EXTRA_QUERY, "Tempelhof"))
        next(wizard)

        // rules: the defaults
        next(wizard)

        // details: a stock picture of the chosen sport
        AppDriver.tap(wizard.eventAddDetailsFragment.requireView().findViewById(R.id.vPhotoEmptyClick))
        AppDriver.runUntil(300)
        val stock = AppDriver.followStartedActivity() as EventStockImagesActivity
        val pictures = stock.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(AppDriver.runUntil { pictures.findViewHolderForAdapterPosition(0) != null })
        AppDriver.tap(pictures.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.ivIcon))
        AppDriver.runUntil(300)
        AppDriver.tap(stock.findViewById(R.id.menu_save))
        val picked = shadowOf(stock)
        returnFrom(EventStockImagesActivity::class.java, picked.resultCode, picked.resultIntent)
        next(wizard)

        assertTrue(AppDriver.runUntil { wizard.isFinishing })
        val created = eventNamed("Evening ride")!!
        assertEquals("Tempelhofer Feld", created.location?.name)
        assertEquals(1, created.sport?.sportId)

        // the result goes back through the name page to MainActivity, which shows the Events tab
        AppDriver.returnResult(wizard, naming)
        assertTrue(naming.isFinishing)
        AppDriver.returnResult(naming, main)
        assertTrue(AppDriver.runUntil { main.supportFragmentManager.fragments.any { it is EventsFragment && it.isVisible } })
        assertEquals(MainActivity.INDEX_EVENTS, main.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
    }

    @Test
    fun editSavesTheNewNameOnTheServer() {
        val event = AppDriver.api(EventsApi::class.java).doGetEvent(1).blockingGet()
        val intent = Intent(RuntimeEnvironment.getApplication(), EventEditActivity::class.java)
            .putExtra(EventEditActivity.EXTRA_EVENT, event as Parcelable).putExtra(EventEditActivity.EXTRA_LOCATION, null as Parcelable?)
        val edit = AppDriver.launch(EventEditActivity::class.java, intent)
        AppDriver.runUntil(500)
        edit.findViewById<TextInputLayout>(R.id.tilEventName).editText!!.setText("Morning run by the river")
        // a price typed in, the currency left as it is
        edit.findViewById<CurrencyEditText>(R.id.cetPrice).setText("7.50")
        // the picture removed in the stock picker: a stock image tapped twice leaves none selected
        AppDriver.tap(edit.findViewById(R.id.vParallax))
        AppDriver.runUntil(300)
        val stock = AppDriver.followStartedActivity() as EventStockImagesActivity
        val pictures = stock.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(AppDriver.runUntil { pictures.findViewHolderForAdapterPosition(0) != null })
        repeat(2) {
            AppDriver.tap(pictures.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.ivIcon))
            AppDriver.runUntil(300)
        }
        AppDriver.tap(stock.findViewById(R.id.menu_save))
        AppDriver.returnResult(stock, edit)
        AppDriver.tap(edit.findViewById(R.id.menu_save))

        assertTrue(AppDriver.runUntil { edit.isFinishing })
        val saved = AppDriver.api(EventsApi::class.java).doGetEvent(1).blockingGet()
        assertEquals("Morning run by the river", saved.name)
        assertEquals(7.5, saved.price!!, 0.001)
        assertTrue(saved.eventPictureUrl.isNullOrEmpty())
    }
}
