/*
 * View model for the map that passes both repositories to EventsSectionViewModel and adds saving a
 * location to the user's profile. updateUserLocation fetches the profile for the user id stored in
 * preferences, then chains the add-location call onto that result. Success clears the
 * NEED_LOCATION_UPDATE flag, and the subscription is registered in disposables.
 */
package com.jalvito.sprt.ui.events.map.mapfragment

import com.jalvito.sprt.db.prefs.PrefKeys
import com.jalvito.sprt.service.model.Location
import com.jalvito.sprt.service.repository.EventsRepository
import com.jalvito.sprt.service.repository.SportLocationsRepository
import com.jalvito.sprt.service.repository.UserRepository
import com.jalvito.sprt.ui.common.extension.applySchedulers
import com.jalvito.sprt.ui.events.eventssection.EventsSectionViewModel
import com.pixplicity.easyprefs.library.Prefs

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

class MapFragmentViewModel @Inject constructor(
        override val eventsRepository: EventsRepository,
        override val sportLocationsRepository: SportLocationsRepository,
        val userRepository: UserRepository)
    : EventsSectionViewModel(eventsRepository, sportLocationsRepository) {
    fun updateUserLocation(newLocations: Array<Location>) {
        val userId = Prefs.getString(PrefKeys.USER_ID, "")
        userRepository.doGetUserProfile(userId)
                .flatMap { t -> userRepository.doAddUserLocation(t.userProfileId?.toLong() ?: 0L, newLocations[0]) }
                .applySchedulers()
                .subscribeBy(onError = {
                    it.printStackTrace()
                }, onSuccess = {
                    Prefs.putBoolean(PrefKeys.NEED_LOCATION_UPDATE, false)
                }).addTo(disposables)

    }
}
