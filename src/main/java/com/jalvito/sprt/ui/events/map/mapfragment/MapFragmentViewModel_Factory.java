/*
 * Builds MapFragmentViewModel objects. get asks each of the three stored providers for one value
 * and passes the events repository, the sport-locations repository and the user repository, in
 * that order, to the view-model constructor. The static helpers give the same construction in
 * three forms: provideInstance works from providers, create wraps providers in a new factory, and
 * newMapFragmentViewModel works from ready repositories. This class caches nothing, so each get
 * call returns a new view model. Whether the repositories are shared between view models depends
 * on the providers passed in.
 */
package com.jalvito.sprt.ui.events.map.mapfragment;

import com.jalvito.sprt.service.repository.EventsRepository;
import com.jalvito.sprt.service.repository.SportLocationsRepository;
import com.jalvito.sprt.service.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapFragmentViewModel_Factory implements Factory<MapFragmentViewModel> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<SportLocationsRepository> sportLocationsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public MapFragmentViewModel_Factory(Provider<EventsRepository> eventsRepositoryProvider,
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.sportLocationsRepositoryProvider = sportLocationsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MapFragmentViewModel get() {
    return provideInstance(eventsRepositoryProvider, sportLocationsRepositoryProvider, userRepositoryProvider);
  }

  public static MapFragmentViewModel provideInstance(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Each provider is read once per call. The constructor receives the events repository, then
    // the sport-locations repository, then the user repository.
    return new MapFragmentViewModel(eventsRepositoryProvider.get(), sportLocationsRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static MapFragmentViewModel_Factory create(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // create only stores the providers and does not call them, so no repository is obtained until
    // get or provideInstance runs.
    return new MapFragmentViewModel_Factory(eventsRepositoryProvider, sportLocationsRepositoryProvider, userRepositoryProvider);
  }

  public static MapFragmentViewModel newMapFragmentViewModel(EventsRepository eventsRepository,
      SportLocationsRepository sportLocationsRepository, UserRepository userRepository) {
    return new MapFragmentViewModel(eventsRepository, sportLocationsRepository, userRepository);
  }
}
