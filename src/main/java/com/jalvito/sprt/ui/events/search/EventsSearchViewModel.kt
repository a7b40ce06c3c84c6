/*
 * Reuses EventsSectionViewModel unchanged for search; constructor injection supplies both
 * repositories, which override the base properties and are passed up to the base constructor.
 */
package com.jalvito.sprt.ui.events.search

import com.jalvito.sprt.service.repository.EventsRepository
import com.jalvito.sprt.service.repository.SportLocationsRepository
import com.jalvito.sprt.ui.events.eventssection.EventsSectionViewModel
import javax.inject.Inject

class EventsSearchViewModel @Inject constructor(
    override val eventsRepository: EventsRepository,
    override val sportLocationsRepository: SportLocationsRepository
) : EventsSectionViewModel(eventsRepository, sportLocationsRepository) {

}
