package com.jalvito.sprt.ui.main

import androidx.lifecycle.MutableLiveData

import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.model.UserDeviceModel
import com.jalvito.sprt.service.model.UserProfile
import com.jalvito.sprt.service.notification.NotificationNotifier
import com.jalvito.sprt.service.repository.AccountRepository
import com.jalvito.sprt.service.repository.MessagesRepository
import com.jalvito.sprt.service.repository.UserRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import com.jalvito.sprt.ui.model.MessageType
import com.pixplicity.easyprefs.library.Prefs

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

class MainViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val messagesRepository: MessagesRepository,
    private val accountRepository: AccountRepository
) : BaseViewModel() {

    /**
     * Unread chat messages and unread notifications, each as one count per request.
     */
    val unreadData = MutableLiveData<Resource<Int>>()
    val unreadNotificationData = MutableLiveData<Resource<Int>>()

    /**
     * The type of every push received while this ViewModel lives (NotificationNotifier types).
     */
    val notificaitonLiveData = MutableLiveData<Resource<String>>()
    val logoutLiveData = MutableLiveData<Resource<Nothing>>()
    val profileData = MutableLiveData<Resource<UserProfile>>()

    init {
        disposables.add(
            NotificationNotifier.listen()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { notificaitonLiveData.value = Resource.Success(it) }
        )
    }

    /**
     * Registers this device for pushes. The device uuid is stored only once the server has it, so
     * that logout can unregister it.
     */
    fun sendDeviceToken(userDeviceModel: UserDeviceModel) {
        disposables.add(
            userRepository.doSetUserDevice(userDeviceModel)
                .applySchedulers()
                .subscribeBy(
                    onSuccess = {
                        userDeviceModel.deviceModel?.uuid?.let { Prefs.putString(PrefKeys.DEVICE_UUID, it) }
                    },
                    onError = { it.printStackTrace() }
                )
        )
    }

    fun getProfile(userId: String) {
        disposables.add(
            userRepository.doGetUserProfile(userId)
                .applySchedulers()
                .doOnSubscribe { profileData.value = Resource.Loading() }
                .subscribeBy(
                    onSuccess = { profileData.value = Resource.Success(it) },
                    onError = { profileData.value = Resource.Error(it) }
                )
        )
    }

    fun getUnreadMessagesCount() {
        getUnreadCount(arrayOf(MessageType.CHANEL_MESSAGE.type), unreadData)
    }

    /**
     * Counts the same message types the notifications list shows.
     */
    fun getUnreadNotificationsCount() {
        getUnreadCount(
            arrayOf(
                MessageType.SYSTEM_NOTIFICATION.type,
                MessageType.EVENT_NOTIFICATION.type,
                MessageType.EVENT_COMMENT.type,
                MessageType.INVITE_WIN.type,
                MessageType.SPORT_LOCATION_NOTIFICATION.type,
                MessageType.SPORT_LOCATION_COMMENT.type
            ),
            unreadNotificationData
        )
    }

    private fun getUnreadCount(types: Array<Int>, liveData: MutableLiveData<Resource<Int>>) {
        disposables.add(
            messagesRepository.unreadCountMessages(types)
                .applySchedulers()
                .subscribeBy(
                    onSuccess = { liveData.value = Resource.Success(it) },
                    onError = { liveData.value = Resource.Error(it) }
                )
        )
    }

    /**
     * Logs out on the server, unregistering this device when its uuid is stored. The caller clears
     * the local session on EmptySuccess.
     */
    fun logout() {
        val deviceUuid = Prefs.getString(PrefKeys.DEVICE_UUID, "")
        val logout = if (deviceUuid.isNullOrEmpty()) accountRepository.logout() else accountRepository.logout(deviceUuid)
        disposables.add(
            logout
                .applySchedulers()
                .doOnSubscribe { logoutLiveData.value = Resource.Loading() }
                .subscribeBy(
                    onError = { logoutLiveData.value = Resource.Error(it) },
                    onComplete = { logoutLiveData.value = Resource.EmptySuccess() }
                )
        )
    }
}
