/*
 * Loads the followings or followers of a profile in pages of 20 and posts them to the single
 * userFollowListData LiveData. Both loaders share pageNumber and profilesAllData. Switching from
 * one list to the other without clearPages as true would therefore continue the old page count and
 * append to the old entries. Each success appends the page, updates the page counter and posts the
 * whole list so far in place of the page.
 */
package com.jalvito.sprt.ui.profile.userlist

import androidx.lifecycle.MutableLiveData
import com.jalvito.sprt.service.api.request.EventsQueryParams
import com.jalvito.sprt.service.model.UserFollowListResponse
import com.jalvito.sprt.service.model.UserFollowProfile
import com.jalvito.sprt.service.repository.UserRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class ProfileUserListViewModel @Inject constructor(
        private val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * Sent as the page size on every request.
     */
    private var pageSize: Int = 20
    private var pageNumber: Int = 1
    /**
     * Shared by both loaders. It is only emptied when clearPages is true.
     */
    private var profilesAllData = mutableListOf<UserFollowProfile>()
    val userFollowListData = MutableLiveData<Resource<UserFollowListResponse>>()

    fun getFollowings(showProgress: Boolean, map: HashMap<String, String>,
                      profileId: Long, clearPages: Boolean) {

        if (clearPages) {
            pageNumber = 1
            profilesAllData.clear()
        }

        // Written into the caller's map before each request, so the map holds the paging of the
        // latest call.
        map[EventsQueryParams.PAGE_NUMBER] = pageNumber.toString()
        map[EventsQueryParams.PAGE_SIZE] = pageSize.toString()

        // The page number advances unless totalCount is present and equals the collected size.
        // With totalCount 45 and pages of 20, 20 and 5, the size is 45 after the third page and
        // pageNumber stays at 3.
        disposables.add(userRepository.doGetUserFollowings(map, profileId)
                .applySchedulers()
                .doOnSubscribe { if (showProgress) userFollowListData.value = Resource.Loading() }
                .subscribeBy(onError = {
                    userFollowListData.value = Resource.Error(it)
                }, onSuccess = {
                    profilesAllData.addAll(it.userFollowList!!)

                    if (it.totalCount == null || it.totalCount != profilesAllData.size)
                        pageNumber++

                    it.userFollowList = profilesAllData.toTypedArray()
                    userFollowListData.value = Resource.Success(it)
                }))
    }

    /**
     * Uses the same paging state as getFollowings, but calls the followers endpoint for profileId.
     */
    fun getFollowers(showProgress: Boolean, map: HashMap<String, String>,
                     profileId: Long, clearPages: Boolean) {

        if (clearPages) {
            pageNumber = 1
            profilesAllData.clear()
        }

        map[EventsQueryParams.PAGE_NUMBER] = pageNumber.toString()
        map[EventsQueryParams.PAGE_SIZE] = pageSize.toString()

        disposables.add(userRepository.doGetUserFollowers(map, profileId)
                .applySchedulers()
                .doOnSubscribe { if (showProgress) userFollowListData.value = Resource.Loading() }
                .subscribeBy(onError = {
                    userFollowListData.value = Resource.Error(it)
                }, onSuccess = {
                    userFollowListData.value = Resource.Success(it)

                    profilesAllData.addAll(it.userFollowList!!)

                    if (it.totalCount == null || it.totalCount != profilesAllData.size)
                        pageNumber++

                    it.userFollowList = profilesAllData.toTypedArray()
                    userFollowListData.value = Resource.Success(it)
                }))
    }
}
