/*
 * Loads the chat list page by page and deletes chats, publishing each result as a Resource in
 * LiveData. Every fetched page is added to allHomeLiveData, and the whole collected list is
 * republished. Passing clearPages starts again from page 1 with an empty list. Subscriptions go
 * into BaseViewModel's disposables.
 */
package com.jalvito.sprt.ui.home.notification.messages

import androidx.lifecycle.MutableLiveData
import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.model.MessageResponse
import com.jalvito.sprt.service.model.MessagesListResponse
import com.jalvito.sprt.service.repository.MessagesRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class MessagesViewModel @Inject constructor(private val messagesRepository: MessagesRepository) : BaseViewModel() {

	private var pageSize = 20
	private var pageNumber = 1

	/**
	 * Holds every page collected so far; only getMessages with clearPages empties it.
	 */
	private var allHomeLiveData: MutableList<MessageResponse> = ArrayList()

	val messagesData = MutableLiveData<Resource<MessagesListResponse>>()
	val channelRemoveData = MutableLiveData<Resource<Int>>()

	fun getMessages(showProgress: Boolean, types: Array<Int>, clearPages: Boolean) {
		if (clearPages) {
			pageNumber = 1
			allHomeLiveData.clear()
		}

		disposables.add(
			messagesRepository
				.getAllMessages(types, pageNumber, pageSize)
				.applySchedulers()
				.doOnSubscribe { if (showProgress) messagesData.value = Resource.Loading() }
				.subscribeBy(
					onError = { messagesData.value = Resource.Error(it) },
					onSuccess = {
						allHomeLiveData.addAll(it.messages!!)
						if (it.totalCount == null || it.totalCount != allHomeLiveData.size) {
							// The page advances while the collected count differs from totalCount
							// or the total is unknown. For example, with totalCount 45, pages of
							// 20 give 20 and then 40, each advancing; after page 3 the count is 45
							// and the page number stays at 3.
							pageNumber++
						}
						it.messages = allHomeLiveData.toTypedArray()
						messagesData.value = Resource.Success(it)
					}
				)
		)
	}

	/**
	 * The position is not used to change any list here; it is passed back through
	 * channelRemoveData so the view can remove that row.
	 */
	fun deleteChannel(position: Int, channelId: Long) {

		disposables.add(

			messagesRepository.deleteChannel(channelId)
				.applySchedulers()
				.subscribeBy(
					onError = { channelRemoveData.value = Resource.Error(it) },
					onSuccess = {
						Events.deleteConversation()
						channelRemoveData.value = Resource.Success(position)
					}
				)
		)
	}
}
