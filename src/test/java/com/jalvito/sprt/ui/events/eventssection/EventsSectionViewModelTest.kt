/*
 * Tests how EventsSectionViewModel pages events and counts map-search groups. A dynamic proxy
 * stands in for EventsApi: it records each query map and answers with the next queued page. The Rx
 * io and main-thread schedulers are replaced by trampoline, so each view model call finishes
 * inside the test call. Assertions can therefore read calls and liveData right after the call. The
 * sport-locations proxy throws on any call, so reaching that API fails the test, and tearDown
 * resets both plugin hooks.
 */
package com.jalvito.sprt.ui.events.eventssection

import com.jalvito.sprt.service.api.EventsApi
import com.jalvito.sprt.service.api.SportLocationsApi
import com.jalvito.sprt.service.api.request.EventsQueryParams
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.service.model.EventsListResponse
import com.jalvito.sprt.service.repository.EventsRepository
import com.jalvito.sprt.service.repository.SportLocationsRepository
import com.jalvito.sprt.ui.common.base.Resource
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventsSectionViewModelTest {

    /** Query maps the view model sent, in order; answers are taken from [answers] in order. */
    private val calls = ArrayList<Map<String, String>>()
    /**
     * Answers are consumed from the front; a request beyond the queued pages makes removeAt throw
     * and fails the test.
     */
    private val answers = ArrayList<EventsListResponse>()

    private lateinit var viewModel: EventsSectionViewModel

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val api = Proxy.newProxyInstance(EventsApi::class.java.classLoader, arrayOf(EventsApi::class.java)) { _, method, args ->
            when (method.name) {
                "doGetEventGroups", "doGetEvents" -> {
                    @Suppress("UNCHECKED_CAST")
                    calls.add(HashMap(args[0] as Map<String, String>))
                    Single.just(answers.removeAt(0))
                }
                else -> throw UnsupportedOperationException(method.name)
            }
        } as EventsApi
        val sportLocationsApi = Proxy.newProxyInstance(SportLocationsApi::class.java.classLoader,
            arrayOf(SportLocationsApi::class.java)) { _, method, _ -> throw UnsupportedOperationException(method.name) } as SportLocationsApi
        viewModel = EventsSectionViewModel(EventsRepository(api), SportLocationsRepository(sportLocationsApi))
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Builds a response with one event per id and a given total; page(51) carries a count but no
     * events.
     */
    private fun page(totalCount: Int, vararg ids: Int) =
        EventsListResponse(ids.map { Event(eventId = it) }.toTypedArray()).apply { this.totalCount = totalCount }

    @Test
    fun mapSearchOverFiftyGroupsOnlyCountsAndReportsEmptySuccess() {
        // A total of 51 is over the limit: the first request uses page size 1 only to learn the
        // count, no second request follows, and the result is EmptySuccess.
        answers.add(page(51))

        viewModel.getEventGroups(true, hashMapOf(), true)

        assertEquals(1, calls.size)
        assertEquals("1", calls[0][EventsQueryParams.PAGE_SIZE])
        assertTrue(viewModel.liveData.value is Resource.EmptySuccess)
    }

    @Test
    fun mapSearchOfFiftyGroupsFetchesThemAfterTheCount() {
        // Exactly 50 is within the limit, so a second request follows, asking for page 1 with page
        // size 50.
        answers.add(page(50))
        answers.add(page(2, 1, 2))

        viewModel.getEventGroups(true, hashMapOf(), true)

        assertEquals(2, calls.size)
        assertEquals("50", calls[1][EventsQueryParams.PAGE_SIZE])
        assertEquals("1", calls[1][EventsQueryParams.PAGE_NUMBER])
        val result = viewModel.liveData.value as Resource.Success
        assertEquals(listOf(1, 2), result.data.events!!.map { it.eventId })
    }

    @Test
    fun pagesAreJoinedWithoutRepeatingAnEventId() {
        // Both pages report a total of 3 and both contain id 2; the first call starts from the
        // beginning, the second asks for page 2, and the merged list keeps id 2 once.
        answers.add(page(3, 1, 2))
        answers.add(page(3, 2, 3))

        viewModel.getEvents(false, hashMapOf(), true)
        viewModel.getEvents(false, hashMapOf(), false)

        assertEquals("2", calls[1][EventsQueryParams.PAGE_NUMBER])
        val result = viewModel.liveData.value as Resource.Success
        assertEquals(listOf(1, 2, 3), result.data.events!!.map { it.eventId })
    }
}
