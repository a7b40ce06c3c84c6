/*
 * Creates MapEventDetailViewModel objects from a single events repository, which get obtains from
 * the stored provider and passes to the constructor. provideInstance, create and
 * newMapEventDetailViewModel give the same construction from a provider, as a wrapped factory, or
 * from an existing repository. Each get call returns a new view model.
 */
package com.jalvito.sprt.ui.events.map.mapfragment.eventdetail;

import com.jalvito.sprt.service.repository.EventsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapEventDetailViewModel_Factory implements Factory<MapEventDetailViewModel> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  public MapEventDetailViewModel_Factory(Provider<EventsRepository> eventsRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  @Override
  public MapEventDetailViewModel get() {
    return provideInstance(eventsRepositoryProvider);
  }

  public static MapEventDetailViewModel provideInstance(
      Provider<EventsRepository> eventsRepositoryProvider) {
    // The provider is queried on every call, and this class keeps no instance.
    return new MapEventDetailViewModel(eventsRepositoryProvider.get());
  }

  public static MapEventDetailViewModel_Factory create(
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new MapEventDetailViewModel_Factory(eventsRepositoryProvider);
  }

  public static MapEventDetailViewModel newMapEventDetailViewModel(EventsRepository eventsRepository) {
    return new MapEventDetailViewModel(eventsRepository);
  }
}
