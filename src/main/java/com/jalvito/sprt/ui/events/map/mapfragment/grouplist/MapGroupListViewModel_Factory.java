/*
 * Supplies MapGroupListViewModel objects built from an events repository and a sport-locations
 * repository. get delegates to provideInstance, which takes one value from each stored provider
 * and passes them to the constructor in that order. create wraps the two providers in a new
 * factory, and newMapGroupListViewModel builds the view model directly from ready repositories.
 * Unlike the map fragment's factory, this one takes no user repository.
 */
package com.jalvito.sprt.ui.events.map.mapfragment.grouplist;

import com.jalvito.sprt.service.repository.EventsRepository;
import com.jalvito.sprt.service.repository.SportLocationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapGroupListViewModel_Factory implements Factory<MapGroupListViewModel> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<SportLocationsRepository> sportLocationsRepositoryProvider;

  public MapGroupListViewModel_Factory(Provider<EventsRepository> eventsRepositoryProvider,
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.sportLocationsRepositoryProvider = sportLocationsRepositoryProvider;
  }

  @Override
  public MapGroupListViewModel get() {
    return provideInstance(eventsRepositoryProvider, sportLocationsRepositoryProvider);
  }

  public static MapGroupListViewModel provideInstance(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider) {
    // A new view model is built on each call. Whether it shares repositories with other view
    // models depends on how the two providers supply them.
    return new MapGroupListViewModel(eventsRepositoryProvider.get(), sportLocationsRepositoryProvider.get());
  }

  public static MapGroupListViewModel_Factory create(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider) {
    return new MapGroupListViewModel_Factory(eventsRepositoryProvider, sportLocationsRepositoryProvider);
  }

  public static MapGroupListViewModel newMapGroupListViewModel(EventsRepository eventsRepository,
      SportLocationsRepository sportLocationsRepository) {
    return new MapGroupListViewModel(eventsRepository, sportLocationsRepository);
  }
}
