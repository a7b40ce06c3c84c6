/*
 * Tests ProfileEditCoversViewModel's deleteCover and addCover through a UserRepository over a
 * FakeUserApi, with io work on the trampoline and the main looper idled before the LiveData is
 * read.
 */
package com.jalvito.sprt.ui.profile.edit.covers

import android.os.Looper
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
class ProfileEditCoversViewModelTest {
    @Before
    fun setUp() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun deleteCoverSendsTheFileNameFromItsUrlThenReloadsTheCovers() {
        val left = listOf("https://cdn.example.com/covers/7/other.jpg")
        val fake = FakeUserApi(mapOf("doGetUserBackgroundPictures" to left))
        val viewModel = ProfileEditCoversViewModel(UserRepository(fake.api))

        // The user id 7 is recorded as 7L in the delete call.
        viewModel.deleteCover(false, 7, "https://cdn.example.com/covers/7/beach.day-1.jpg")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(listOf<Any?>(7L, "beach.day-1")), fake.args("doDeleteUserBackgroundPicture"))
        assertEquals(Resource.Success(left), viewModel.deleteCoverData.value)
    }

    @Test
    fun addCoverOfMissingFileFailsWithoutUploading() {
        val fake = FakeUserApi()
        val viewModel = ProfileEditCoversViewModel(UserRepository(fake.api))

        viewModel.addCover(false, 7, "/no/such/cover.jpg")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(viewModel.addCoverData.value is Resource.Error)
        assertTrue(fake.calls.isEmpty())
    }
}
