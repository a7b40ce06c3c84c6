/*
 * Builds EventsSearchViewModel instances from an events repository and a sport-locations
 * repository. get() forwards to provideInstance, which resolves both providers on every call and
 * passes the results to the constructor. create wraps the providers into a new factory.
 * newEventsSearchViewModel skips providers for callers that already hold both repositories.
 */
package com.jalvito.sprt.ui.events.search;

import com.jalvito.sprt.service.repository.EventsRepository;
import com.jalvito.sprt.service.repository.SportLocationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsSearchViewModel_Factory implements Factory<EventsSearchViewModel> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<SportLocationsRepository> sportLocationsRepositoryProvider;

  public EventsSearchViewModel_Factory(Provider<EventsRepository> eventsRepositoryProvider,
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.sportLocationsRepositoryProvider = sportLocationsRepositoryProvider;
  }

  @Override
  public EventsSearchViewModel get() {
    // Nothing is cached here, so each get() yields a new view model; only the repositories may be
    // reused, depending on their own bindings.
    return provideInstance(eventsRepositoryProvider, sportLocationsRepositoryProvider);
  }

  public static EventsSearchViewModel provideInstance(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider) {
    // The argument order must match the constructor: events repository first, sport-locations
    // repository second.
    return new EventsSearchViewModel(eventsRepositoryProvider.get(), sportLocationsRepositoryProvider.get());
  }

  public static EventsSearchViewModel_Factory create(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider) {
    return new EventsSearchViewModel_Factory(eventsRepositoryProvider, sportLocationsRepositoryProvider);
  }

  public static EventsSearchViewModel newEventsSearchViewModel(EventsRepository eventsRepository,
      SportLocationsRepository sportLocationsRepository) {
    return new EventsSearchViewModel(eventsRepository, sportLocationsRepository);
  }
}
