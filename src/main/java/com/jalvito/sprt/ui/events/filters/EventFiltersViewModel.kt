/*
 * Exposes the events and user repositories, injected through the constructor, and adds no behavior
 * beyond BaseViewModel.
 */
package com.jalvito.sprt.ui.events.filters

import com.jalvito.sprt.service.repository.EventsRepository
import com.jalvito.sprt.service.repository.UserRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import javax.inject.Inject

class EventFiltersViewModel @Inject constructor(
    val eventsRepository: EventsRepository,
    val userRepository: UserRepository
): BaseViewModel() {


}
