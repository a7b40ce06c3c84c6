/*
 * Creates EventFiltersViewModel instances from an events repository and a user repository held
 * behind providers. get() hands the providers to provideInstance, which resolves both and
 * constructs a new view model on every call.
 */
package com.jalvito.sprt.ui.events.filters;

import com.jalvito.sprt.service.repository.EventsRepository;
import com.jalvito.sprt.service.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventFiltersViewModel_Factory implements Factory<EventFiltersViewModel> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public EventFiltersViewModel_Factory(Provider<EventsRepository> eventsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public EventFiltersViewModel get() {
    return provideInstance(eventsRepositoryProvider, userRepositoryProvider);
  }

  /**
   * The events repository is fetched before the user repository, in the constructor's parameter
   * order.
   */
  public static EventFiltersViewModel provideInstance(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new EventFiltersViewModel(eventsRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static EventFiltersViewModel_Factory create(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new EventFiltersViewModel_Factory(eventsRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Builds the same view model from ready repositories, bypassing the providers entirely.
   */
  public static EventFiltersViewModel newEventFiltersViewModel(
      EventsRepository eventsRepository, UserRepository userRepository) {
    return new EventFiltersViewModel(eventsRepository, userRepository);
  }
}
