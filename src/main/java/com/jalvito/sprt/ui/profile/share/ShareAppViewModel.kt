/*
 * Loads public user profiles page by page and sends follow and unfollow requests, posting each
 * outcome to LiveData as Loading, Error or Success. getAllUsers writes the paging values into the
 * caller's query map and keeps adding each page's profiles, minus the signed-in user, to a list
 * held across calls. It then posts the whole list so far, not just the new page. Passing
 * clearPages as true restarts at page one. The follow calls store the row position first, so it
 * stays readable while their result is pending.
 */
package com.jalvito.sprt.ui.profile.share

import androidx.lifecycle.MutableLiveData
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.api.QueryParams
import com.jalvito.sprt.service.model.PublicProfile
import com.jalvito.sprt.service.model.PublicProfilesResponse
import com.jalvito.sprt.service.repository.UserRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import com.pixplicity.easyprefs.library.Prefs
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class ShareAppViewModel @Inject constructor(
        val userRepository: UserRepository
) : BaseViewModel() {

    val liveData = MutableLiveData<Resource<PublicProfilesResponse>>()

    val followData = MutableLiveData<Resource<*>>()
    val unfollowData = MutableLiveData<Resource<*>>()

    /**
     * Holds the row position passed to the latest sendFollowRequest or sendUnFollowRequest call; a
     * newer call overwrites it.
     */
    var itemPosition = 0
    private var pageSize = 10
    /**
     * Moves forward only in the success handler, so a failed load asks for the same page again
     * next time.
     */
    private var pageNumber: Int = 1

    /**
     * Collects every profile loaded since the last clearPages reset and is posted in place of each
     * single page.
     */
    private var allProfilesLiveData = mutableListOf<PublicProfile>()

    fun getAllUsers(showProgress: Boolean, map: MutableMap<String, String>, clearPages: Boolean) {

        if (clearPages) {
            pageNumber = 1
            allProfilesLiveData.clear()
        }

        // Both keys are written into the caller's map, so the same map object carries the paging
        // of the latest call.
        map[QueryParams.PAGE_SIZE] = pageSize.toString()
        map[QueryParams.PAGE_NUMBER] = pageNumber.toString()

        // On success the page number advances unless totalCount is present and equals the
        // collected size. With totalCount 25 and pages of 10, 10 and 5, the size reaches 25 after
        // the third page and pageNumber stays at 3.
        disposables.add(userRepository.doGetUserProfiles(map)
                .applySchedulers()
                .doOnSubscribe { if (showProgress) liveData.value = Resource.Loading() }
                .subscribeBy(onError = {
                    liveData.value = Resource.Error(it)
                }, onSuccess = {
                    val newList = it.profiles!!.toMutableList()
                    // Leave out the signed-in user
                    newList.removeAll {
                        // The stored user id is read for each element; if none is stored, the
                        // empty default is compared.
                        it.userId == Prefs.getString(PrefKeys.USER_ID, "")
                    }

                    allProfilesLiveData.addAll(newList)
                    if (it.totalCount == null || it.totalCount != allProfilesLiveData.size)
                        pageNumber++

                    it.profiles = allProfilesLiveData.toTypedArray()
                    liveData.value = Resource.Success(it)
                }))
    }

    /**
     * The single id is wrapped in an array for the batch follow call.
     */
    fun sendFollowRequest(userId: String, position: Int) {
        itemPosition = position
        disposables.add(userRepository.doCreateFollowRequests(arrayOf(userId))
                .applySchedulers()
                .doOnSubscribe { followData.value = Resource.Loading() }
                .subscribeBy(onError = {
                    followData.value = Resource.Error(it)
                }, onSuccess = {
                    followData.value = Resource.EmptySuccess()
                }))
    }

    fun sendUnFollowRequest(userId: String, position: Int) {
        itemPosition = position
        disposables.add(userRepository.doUserUnfollow(userId)
                .applySchedulers()
                .doOnSubscribe { unfollowData.value = Resource.Loading() }
                .subscribeBy(onError = {
                    unfollowData.value = Resource.Error(it)
                }, onSuccess = {
                    unfollowData.value = Resource.EmptySuccess()
                }))
    }
}
