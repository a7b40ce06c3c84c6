/*
 * Handles logout and account deletion for the profile settings screen, and each action reports
 * through its own LiveData of Resource states. Both actions read the user's identity from Prefs
 * and call AccountRepository with a stream that only completes or fails. On completion they clear
 * stored profile info through UserInfoUtil, then post EmptySuccess. On error they post Error and
 * leave the profile info in place.
 */
package com.jalvito.sprt.ui.profile.settings

import androidx.lifecycle.MutableLiveData
import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.api.request.DeleteAcccountRequest
import com.jalvito.sprt.service.repository.AccountRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import com.jalvito.sprt.ui.common.util.UserInfoUtil
import com.pixplicity.easyprefs.library.Prefs
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class ProfileSettingsViewModel @Inject constructor(
    private val accountRepository: AccountRepository
) : BaseViewModel() {

    /**
     * Each action has its own LiveData, so a logout result never arrives at the deletion observer;
     * Resource<*> because neither action carries data.
     */
    val logoutLiveData = MutableLiveData<Resource<*>>()
    val deleteAccountLiveData = MutableLiveData<Resource<*>>()

    fun logout() {
        // When no device UUID was saved, Prefs returns the empty-string default, and the branch
        // below handles that the same as null.
        val deviceUuid = Prefs.getString(PrefKeys.DEVICE_UUID, "")
        // With no stored device UUID, no request is made. The stored profile info is cleared and
        // success is reported at once.
        if (deviceUuid.isNullOrEmpty()) {
            UserInfoUtil.removeProfileInfo()
            logoutLiveData.value = Resource.EmptySuccess()
        } else {
            // Profile info is removed only in onComplete, so a failed server logout keeps the
            // stored profile info and reports Error instead.
            disposables.add(
                accountRepository
                    .logout(deviceUuid)
                    .applySchedulers()
                    .doOnSubscribe { logoutLiveData.value = Resource.Loading() }
                    .subscribeBy(
                        onError = { logoutLiveData.value = Resource.Error(it) },
                        onComplete = {
                            UserInfoUtil.removeProfileInfo()
                            logoutLiveData.value = Resource.EmptySuccess()
                        })
            )
        }
    }

    fun deleteAccount() {
        // The username is read at call time, with an empty-string default when unset. It goes into
        // DeleteAcccountRequest without a separate branch, unlike logout's device UUID.
        val username = Prefs.getString(PrefKeys.USER_NAME, "")


        // Loading is posted when the subscription starts. Stored profile info is cleared only
        // after the deletion completes, before EmptySuccess reaches observers.
        disposables.add(
            accountRepository
                .deleteAccount(DeleteAcccountRequest(username))
                .applySchedulers()
                .doOnSubscribe { deleteAccountLiveData.value = Resource.Loading() }
                .subscribeBy(
                    onError = { deleteAccountLiveData.value = Resource.Error(it) },
                    onComplete = {
                        UserInfoUtil.removeProfileInfo()
                        deleteAccountLiveData.value = Resource.EmptySuccess()
                    })
        )
    }
}
