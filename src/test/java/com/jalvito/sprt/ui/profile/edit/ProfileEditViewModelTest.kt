/*
 * Tests ProfileEditViewModel.saveProfile against a real UserRepository over a FakeUserApi, which
 * answers each endpoint by name from a map, fails the endpoints named in its failing set, and
 * records each call's arguments for fake.args. setUp routes the io scheduler to trampoline so the
 * Rx chain runs on the test thread. The save helper then idles the main looper so updates posted
 * there land before saveProfileData is read. Each test passes the edited profile plus the previous
 * sports and locations, then checks which endpoints were called, with what arguments, and the
 * final Resource.
 */
package com.jalvito.sprt.ui.profile.edit

import android.os.Looper
import com.jalvito.sprt.service.model.Location
import com.jalvito.sprt.service.model.Sport
import com.jalvito.sprt.service.model.UserProfile
import com.jalvito.sprt.service.repository.UserRepository
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.profile.FakeUserApi
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileEditViewModelTest {
    private fun sport(id: Int) = Sport().apply { sportId = id }
    /**
     * A null id marks a place not yet stored; the first test shows old places with a null id are
     * never sent for deletion, while a new one is added as the whole object.
     */
    private fun location(id: Int?) = Location().apply { locationId = id; name = "place $id" }

    private fun profile(sports: Array<Sport>?, locations: Array<Location>) = UserProfile().apply {
        // The tests expect this id to be recorded in API arguments as the Long 7L, so a plain Int
        // 7 would fail the equality checks.
        userProfileId = 7
        userId = "me"
        profilePictureUrl = "https://example.com/p.jpg"
        this.sports = sports
        this.locations = locations
    }

    @Before
    fun setUp() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    /**
     * Removes the scheduler override so it cannot leak into other test classes.
     */
    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun save(fake: FakeUserApi, profile: UserProfile, lastSports: Array<Sport>, lastLocations: Array<Location>): Resource<UserProfile>? {
        val viewModel = ProfileEditViewModel(UserRepository(fake.api))
        viewModel.saveProfile(profile, lastSports, lastLocations)
        // Runs everything queued on the main looper; without this the value read below could still
        // be null.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.saveProfileData.value
    }

    @Test
    fun saveDeletesDroppedSportsAndAllOldLocationsThenAddsTheCurrentOnes() {
        val reloaded = UserProfile()
        val fake = FakeUserApi(mapOf("doGetUserProfile" to reloaded))
        val newPlace = location(null)

        val result = save(fake, profile(arrayOf(sport(2), sport(3)), arrayOf(newPlace)),
            arrayOf(sport(1), sport(2)), arrayOf(location(10), location(null)))

        assertEquals(listOf(listOf<Any?>(7L, 1)), fake.args("doDeleteUserSport"))
        // The add call's second argument holds every current sport id, 2 included, not just the
        // new ones.
        assertEquals(listOf(2, 3), (fake.args("doAddUserSports").single()[1] as Array<*>).toList())
        assertEquals(listOf(listOf<Any?>(7L, 10L)), fake.args("doDeleteUserLocation"))
        assertEquals(listOf(listOf<Any?>(7L, newPlace)), fake.args("doAddUserLocation"))
        assertEquals(Resource.Success(reloaded), result)
    }

    @Test
    fun saveWithoutSportsDeletesAndAddsNoSport() {
        val fake = FakeUserApi(mapOf("doGetUserProfile" to UserProfile()))

        save(fake, profile(null, arrayOf()), arrayOf(sport(1)), arrayOf())

        assertTrue(fake.args("doDeleteUserSport").isEmpty())
        assertTrue(fake.args("doAddUserSports").isEmpty())
    }

    @Test
    fun failedSportDeletionReportsErrorAndAddsNothing() {
        val fake = FakeUserApi(mapOf("doGetUserProfile" to UserProfile()), failing = setOf("doDeleteUserSport"))

        val result = save(fake, profile(arrayOf(), arrayOf(location(null))), arrayOf(sport(1)), arrayOf())

        assertTrue(result is Resource.Error)
        assertTrue(fake.args("doAddUserLocation").isEmpty())
        assertTrue(fake.args("doGetUserProfile").isEmpty())
    }
}
