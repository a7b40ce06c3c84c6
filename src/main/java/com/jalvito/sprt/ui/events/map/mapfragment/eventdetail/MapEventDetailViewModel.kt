/*
 * Injects an EventsRepository and extends BaseViewModel without declaring any members of its own.
 */
package com.jalvito.sprt.ui.events.map.mapfragment.eventdetail

import com.jalvito.sprt.service.repository.EventsRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import javax.inject.Inject

class MapEventDetailViewModel @Inject constructor(
    private val eventsRepository: EventsRepository
) : BaseViewModel() {
}
