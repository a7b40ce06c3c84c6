/*
 * Creates AokEventsViewModel instances from a sport-locations repository and a sports repository.
 * get() delegates to provideInstance, which resolves both providers on each call and constructs
 * the view model. create wraps the providers in a new factory. newAokEventsViewModel takes the
 * repositories directly.
 */
package com.jalvito.sprt.ui.home.aok.events;

import com.jalvito.sprt.service.repository.SportLocationsRepository;
import com.jalvito.sprt.service.repository.SportsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AokEventsViewModel_Factory implements Factory<AokEventsViewModel> {
  private final Provider<SportLocationsRepository> sportLocationsRepositoryProvider;

  private final Provider<SportsRepository> sportsRepositoryProvider;

  public AokEventsViewModel_Factory(Provider<SportLocationsRepository> sportLocationsRepositoryProvider,
      Provider<SportsRepository> sportsRepositoryProvider) {
    this.sportLocationsRepositoryProvider = sportLocationsRepositoryProvider;
    this.sportsRepositoryProvider = sportsRepositoryProvider;
  }

  @Override
  public AokEventsViewModel get() {
    // A new view model is built on every call, because the factory keeps no instance of its own.
    return provideInstance(sportLocationsRepositoryProvider, sportsRepositoryProvider);
  }

  public static AokEventsViewModel provideInstance(
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider,
      Provider<SportsRepository> sportsRepositoryProvider) {
    // The sport-locations repository comes first here, unlike the other view-model factories,
    // where the events repository leads; the order must match this constructor.
    return new AokEventsViewModel(sportLocationsRepositoryProvider.get(), sportsRepositoryProvider.get());
  }

  public static AokEventsViewModel_Factory create(
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider,
      Provider<SportsRepository> sportsRepositoryProvider) {
    return new AokEventsViewModel_Factory(sportLocationsRepositoryProvider, sportsRepositoryProvider);
  }

  public static AokEventsViewModel newAokEventsViewModel(
      SportLocationsRepository sportLocationsRepository, SportsRepository sportsRepository) {
    // Bypasses providers; both repositories must already be resolved by the caller.
    return new AokEventsViewModel(sportLocationsRepository, sportsRepository);
  }
}
