/*
 * Tests that ShareAppViewModel.getAllUsers removes the signed-in user's own profile from the
 * fetched list. The signed-in user is matched by the id stored in Prefs under PrefKeys.USER_ID.
 */
package com.jalvito.sprt.ui.profile.share

import android.os.Looper
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.model.PublicProfile
import com.jalvito.sprt.service.model.PublicProfilesResponse
import com.jalvito.sprt.service.repository.UserRepository
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.profile.FakeUserApi
import com.pixplicity.easyprefs.library.Prefs
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareAppViewModelTest {
    @Before
    fun setUp() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun usersToInviteLeaveOutTheSignedInUser() {
        // This stored id matches the first of the two canned profiles.
        Prefs.putString(PrefKeys.USER_ID, "me")
        val response = PublicProfilesResponse().apply {
            // Only the profiles array is checked below; the total count is not asserted.
            totalCount = 2
            profiles = arrayOf(PublicProfile().apply { userId = "me" }, PublicProfile().apply { userId = "other" })
        }
        val viewModel = ShareAppViewModel(UserRepository(FakeUserApi(mapOf("doGetUserProfiles" to response)).api))

        viewModel.getAllUsers(false, HashMap(), true)
        shadowOf(Looper.getMainLooper()).idle()

        // Of "me" and "other", only "other" is left in the success data.
        val shown = (viewModel.liveData.value as Resource.Success).data.profiles!!.map { it.userId }
        assertEquals(listOf("other"), shown)
    }
}
