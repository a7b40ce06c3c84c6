/*
 * View model for the activity that takes the user repository by constructor injection and adds
 * nothing more.
 */
package com.jalvito.sprt.ui.events.eventparticipants.container

import com.jalvito.sprt.service.repository.UserRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel

import javax.inject.Inject

class EventParticipantsActivityViewModel @Inject constructor(
        val userRepository: UserRepository
) : BaseViewModel()
