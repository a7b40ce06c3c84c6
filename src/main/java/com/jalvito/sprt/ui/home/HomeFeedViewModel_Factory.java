/*
 * Creates HomeFeedViewModel instances from an events repository and a home feed repository. get()
 * forwards to provideInstance, which reads both providers and calls the constructor. create builds
 * a factory around the providers. newHomeFeedViewModel constructs directly from repositories
 * already in hand.
 */
package com.jalvito.sprt.ui.home;

import com.jalvito.sprt.service.repository.EventsRepository;
import com.jalvito.sprt.service.repository.HomeFeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeFeedViewModel_Factory implements Factory<HomeFeedViewModel> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<HomeFeedRepository> homeFeedRepositoryProvider;

  public HomeFeedViewModel_Factory(Provider<EventsRepository> eventsRepositoryProvider,
      Provider<HomeFeedRepository> homeFeedRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.homeFeedRepositoryProvider = homeFeedRepositoryProvider;
  }

  @Override
  public HomeFeedViewModel get() {
    // No instance is kept, so every call returns a new view model.
    return provideInstance(eventsRepositoryProvider, homeFeedRepositoryProvider);
  }

  public static HomeFeedViewModel provideInstance(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<HomeFeedRepository> homeFeedRepositoryProvider) {
    // The constructor expects the events repository first and the home feed repository second.
    return new HomeFeedViewModel(eventsRepositoryProvider.get(), homeFeedRepositoryProvider.get());
  }

  public static HomeFeedViewModel_Factory create(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<HomeFeedRepository> homeFeedRepositoryProvider) {
    return new HomeFeedViewModel_Factory(eventsRepositoryProvider, homeFeedRepositoryProvider);
  }

  public static HomeFeedViewModel newHomeFeedViewModel(EventsRepository eventsRepository,
      HomeFeedRepository homeFeedRepository) {
    // Bypasses providers; the caller supplies both repositories directly.
    return new HomeFeedViewModel(eventsRepository, homeFeedRepository);
  }
}
