/*
 * Loads the sections of a home feed and publishes each section's state through its own
 * MutableLiveData. Each get method subscribes to one repository call. It sets Loading when the
 * subscription starts, then Success with the result or Error with the throwable, and adds the
 * subscription to the inherited disposables. The loaders share no state besides disposables, so
 * they can run in any order or together. Calling one again starts a new request and emits Loading
 * again for that section.
 */
package com.jalvito.sprt.ui.home

import androidx.lifecycle.MutableLiveData

import com.jalvito.sprt.service.model.Blog
import com.jalvito.sprt.service.model.Community
import com.jalvito.sprt.service.model.EventsListResponse
import com.jalvito.sprt.service.model.Gift
import com.jalvito.sprt.service.model.PublicProfilesResponse
import com.jalvito.sprt.service.repository.EventsRepository
import com.jalvito.sprt.service.repository.HomeFeedRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers

import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

class HomeFeedViewModel @Inject constructor(
        val eventsRepository: EventsRepository,
        val homeFeedRepository: HomeFeedRepository
) : BaseViewModel() {

    companion object {
        /**
         * Suggested events are always requested as page 1 with size 10.
         */
        private const val EVENTS_PAGE_NUMBER = 1
        private const val EVENTS_PAGE_SIZE = 10
    }

    /**
     * Within this class each field is written only by its matching get method, so observers see
     * Loading, then Success or Error, for each call.
     */
    val communitiesLiveData = MutableLiveData<Resource<List<Community>>>()
    val trainWithMeLiveData = MutableLiveData<Resource<PublicProfilesResponse>>()
    val blogsLiveData = MutableLiveData<Resource<List<Blog>>>()
    val inviteWinLiveData = MutableLiveData<Resource<Gift>>()
    val suggestedEventsLiveData = MutableLiveData<Resource<EventsListResponse>>()

    fun getCommunities() {
        disposables.add(
                homeFeedRepository.doGetCommunities()
                        .applySchedulers()
                        .doOnSubscribe { communitiesLiveData.value = Resource.Loading() }
                        .subscribeBy(
                                onSuccess = {
                                    communitiesLiveData.value = Resource.Success(it)
                                },
                                onError = {
                                    it.printStackTrace()
                                    communitiesLiveData.value = Resource.Error(it)
                                }
                        )
        )
    }

    /**
     * Same pattern as getCommunities, filling the train-with-me section with a
     * PublicProfilesResponse from doGetTrainWithMeUsers.
     */
    fun getTrainWithMeProfiles() {
        disposables.add(
                homeFeedRepository.doGetTrainWithMeUsers()
                        .applySchedulers()
                        .doOnSubscribe { trainWithMeLiveData.value = Resource.Loading() }
                        .subscribeBy(
                                onSuccess = {
                                    trainWithMeLiveData.value = Resource.Success(it)
                                },
                                onError = {
                                    it.printStackTrace()
                                    trainWithMeLiveData.value = Resource.Error(it)
                                }
                        )
        )
    }

    /**
     * Same pattern for the blogs section; the whole list arrives as one Success value.
     */
    fun getBlogs() {
        disposables.add(
                homeFeedRepository.doGetBlogs()
                        .applySchedulers()
                        .doOnSubscribe { blogsLiveData.value = Resource.Loading() }
                        .subscribeBy(
                                onSuccess = {
                                    blogsLiveData.value = Resource.Success(it)
                                },
                                onError = {
                                    it.printStackTrace()
                                    blogsLiveData.value = Resource.Error(it)
                                }
                        )
        )
    }

    /**
     * The invite-and-win section is filled from doGetGifts, and its state holds a single Gift, not
     * a list.
     */
    fun getInviteWinPrize() {
        disposables.add(
                homeFeedRepository.doGetGifts()
                        .applySchedulers()
                        .doOnSubscribe { inviteWinLiveData.value = Resource.Loading() }
                        .subscribeBy(
                                onSuccess = {
                                    inviteWinLiveData.value = Resource.Success(it)
                                },
                                onError = {
                                    it.printStackTrace()
                                    inviteWinLiveData.value = Resource.Error(it)
                                }
                        )
        )
    }

    /**
     * This is the only loader that uses eventsRepository, and it passes the fixed page number and
     * page size from the companion object.
     */
    fun getSuggestedEvents() {
        disposables.add(
                eventsRepository.doGetSuggestedEvents(EVENTS_PAGE_NUMBER, EVENTS_PAGE_SIZE)
                        .applySchedulers()
                        .doOnSubscribe { suggestedEventsLiveData.value = Resource.Loading() }
                        .subscribeBy(
                                onSuccess = {
                                    suggestedEventsLiveData.value = Resource.Success(it)
                                },
                                onError = {
                                    it.printStackTrace()
                                    suggestedEventsLiveData.value = Resource.Error(it)
                                }
                        )
        )
    }
}
