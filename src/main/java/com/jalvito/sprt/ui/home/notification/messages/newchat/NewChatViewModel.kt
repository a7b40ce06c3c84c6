/*
 * Loads public profiles page by page for the new chat screen and publishes them through
 * profilesData. Each getProfiles call writes the current page number and page size into the
 * caller's query map and asks UserRepository for that page. It then appends the page to
 * profilesAllData and emits a Success whose profiles array holds every profile loaded so far.
 * Passing clearPages disposes the previous request, resets to page 1 and empties the list, so the
 * next emission starts over.
 */
package com.jalvito.sprt.ui.home.notification.messages.newchat

import androidx.lifecycle.MutableLiveData
import com.jalvito.sprt.service.api.request.EventsQueryParams
import com.jalvito.sprt.service.model.PublicProfile
import com.jalvito.sprt.service.model.PublicProfilesResponse
import com.jalvito.sprt.service.repository.UserRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class NewChatViewModel @Inject constructor(
    private val userRepository: UserRepository
) : BaseViewModel() {

    private var pageSize: Int = 20
    private var pageNumber = 1
    /**
     * Keeps the latest subscription so a clearing call can drop a request still in flight before
     * the list is emptied.
     */
    private var profilesRequest: Disposable? = null

    private var profilesAllData = mutableListOf<PublicProfile>()

    val profilesData = MutableLiveData<Resource<PublicProfilesResponse>>()

    fun getProfiles(showProgress: Boolean, map: HashMap<String, String>, clearPages: Boolean) {
        if (clearPages) {
            profilesRequest?.dispose()
            pageNumber = 1
            profilesAllData.clear()
        }

        // These keys are written into the caller's own map, so the map keeps the last page values
        // after the call.
        map[EventsQueryParams.PAGE_NUMBER] = pageNumber.toString()
        map[EventsQueryParams.PAGE_SIZE] = pageSize.toString()

        disposables += userRepository.doGetUserProfiles(map)
            .applySchedulers()
            .doOnSubscribe { if (showProgress) profilesData.value = Resource.Loading() }
            .subscribeBy(
                onError = {
                    profilesData.value = Resource.Error(it)
                },
                onSuccess = { response ->
                    profilesAllData.addAll(response.profiles!!)
                    val totalCount = response.totalCount
                    val nextPageIdx = profilesAllData.size
                    val totalPageIdx = totalCount

                    // Advance the page unless every profile has already been loaded
                    if (totalPageIdx == null || totalPageIdx != nextPageIdx) {
                        // With pageSize 20 and totalCount 45, loads leave 20 and 40 profiles,
                        // which advances to pages 2 and 3. At 45 the page stays at 3. A null
                        // totalCount always advances.
                        pageNumber += 1
                    }

                    response.profiles = profilesAllData.toTypedArray()

                    profilesData.value = Resource.Success(response)
                }
            ).also { profilesRequest = it }
    }
}
