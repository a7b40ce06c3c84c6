/*
 * Injectable view model for the map group list that passes its events and sport-location
 * repositories to EventsSectionViewModel and adds no behaviour of its own.
 */
package com.jalvito.sprt.ui.events.map.mapfragment.grouplist

import com.jalvito.sprt.service.repository.EventsRepository
import com.jalvito.sprt.service.repository.SportLocationsRepository
import com.jalvito.sprt.ui.events.eventssection.EventsSectionViewModel
import javax.inject.Inject

class MapGroupListViewModel @Inject constructor(
    override val eventsRepository: EventsRepository,
    override val sportLocationsRepository: SportLocationsRepository
): EventsSectionViewModel(eventsRepository, sportLocationsRepository)
