/*
 * Builds EventAddViewModel instances from a single EventsRepository. get delegates to
 * provideInstance, which resolves the provider on every call and constructs a new view model.
 * create wraps a provider into a new factory, and newEventAddViewModel takes a repository that is
 * already resolved.
 */
package com.jalvito.sprt.ui.events.add;

import com.jalvito.sprt.service.repository.EventsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventAddViewModel_Factory implements Factory<EventAddViewModel> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  public EventAddViewModel_Factory(Provider<EventsRepository> eventsRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  @Override
  public EventAddViewModel get() {
    // Nothing is cached, so each call returns a distinct view model.
    return provideInstance(eventsRepositoryProvider);
  }

  public static EventAddViewModel provideInstance(
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new EventAddViewModel(eventsRepositoryProvider.get());
  }

  public static EventAddViewModel_Factory create(
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new EventAddViewModel_Factory(eventsRepositoryProvider);
  }

  /**
   * Bypasses the provider, for callers that already hold the repository.
   */
  public static EventAddViewModel newEventAddViewModel(EventsRepository eventsRepository) {
    return new EventAddViewModel(eventsRepository);
  }
}
