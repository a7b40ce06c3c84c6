/*
 * Creates EventsSectionViewModel instances from an events repository and a sport locations
 * repository. get() forwards the stored providers to the static provideInstance, which resolves
 * both and calls the constructor. Each get() therefore returns a fresh view model rather than a
 * cached one.
 */
package com.jalvito.sprt.ui.events.eventssection;

import com.jalvito.sprt.service.repository.EventsRepository;
import com.jalvito.sprt.service.repository.SportLocationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsSectionViewModel_Factory implements Factory<EventsSectionViewModel> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<SportLocationsRepository> sportLocationsRepositoryProvider;

  /**
   * Only stores the providers; repositories are resolved later, once for each get().
   */
  public EventsSectionViewModel_Factory(Provider<EventsRepository> eventsRepositoryProvider,
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.sportLocationsRepositoryProvider = sportLocationsRepositoryProvider;
  }

  @Override
  public EventsSectionViewModel get() {
    return provideInstance(eventsRepositoryProvider, sportLocationsRepositoryProvider);
  }

  /**
   * The events repository is resolved before the sport locations repository, matching the
   * constructor's parameter order.
   */
  public static EventsSectionViewModel provideInstance(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider) {
    return new EventsSectionViewModel(eventsRepositoryProvider.get(), sportLocationsRepositoryProvider.get());
  }

  public static EventsSectionViewModel_Factory create(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider) {
    return new EventsSectionViewModel_Factory(eventsRepositoryProvider, sportLocationsRepositoryProvider);
  }

  /**
   * For callers that already hold both repositories; it builds the view model the same way without
   * going through any provider.
   */
  public static EventsSectionViewModel newEventsSectionViewModel(
      EventsRepository eventsRepository, SportLocationsRepository sportLocationsRepository) {
    return new EventsSectionViewModel(eventsRepository, sportLocationsRepository);
  }
}
