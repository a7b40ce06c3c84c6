/*
 * Builds EventsViewModel instances from an EventsRepository and a UserRepository. get forwards to
 * provideInstance, which resolves both providers every time and passes them to the constructor,
 * events repository first. create wraps providers into a factory, and newEventsViewModel takes
 * repositories that are already resolved.
 */
package com.jalvito.sprt.ui.events;

import com.jalvito.sprt.service.repository.EventsRepository;
import com.jalvito.sprt.service.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsViewModel_Factory implements Factory<EventsViewModel> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public EventsViewModel_Factory(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public EventsViewModel get() {
    // Nothing is cached, so each get returns a new view model.
    return provideInstance(eventsRepositoryProvider, userRepositoryProvider);
  }

  public static EventsViewModel provideInstance(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // The argument order must match the constructor: events repository first, then user
    // repository.
    return new EventsViewModel(eventsRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static EventsViewModel_Factory create(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new EventsViewModel_Factory(eventsRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Direct construction without providers, for callers that already hold both repositories.
   */
  public static EventsViewModel newEventsViewModel(
      EventsRepository eventsRepository, UserRepository userRepository) {
    return new EventsViewModel(eventsRepository, userRepository);
  }
}
