package com.jalvito.sprt.ui.events.eventparticipants

import com.jalvito.sprt.service.repository.EventsRepository
import com.jalvito.sprt.service.repository.UserRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel

import javax.inject.Inject

/**
 * View model for the participants screen. Dagger supplies the events and user repositories through
 * the constructor, and it adds nothing else to BaseViewModel.
 */
class EventParticipantsFragmentViewModel @Inject constructor(
        val eventsRepository: EventsRepository,
        val userRepository: UserRepository,
        ) : BaseViewModel() {
}
