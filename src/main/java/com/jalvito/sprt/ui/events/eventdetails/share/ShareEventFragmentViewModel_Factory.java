/*
 * Creates ShareEventFragmentViewModel objects for Dagger from an events repository and a user
 * repository. get() goes through provideInstance, which asks both stored providers for a value and
 * constructs a fresh view model each time. create builds the factory from providers, and
 * newShareEventFragmentViewModel takes ready-made repositories instead.
 */
package com.jalvito.sprt.ui.events.eventdetails.share;

import com.jalvito.sprt.service.repository.EventsRepository;
import com.jalvito.sprt.service.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareEventFragmentViewModel_Factory implements Factory<ShareEventFragmentViewModel> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ShareEventFragmentViewModel_Factory(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ShareEventFragmentViewModel get() {
    return provideInstance(eventsRepositoryProvider, userRepositoryProvider);
  }

  public static ShareEventFragmentViewModel provideInstance(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // The argument order matches the view model constructor: events, then user. Because the two
    // types differ, swapping the providers would not compile.
    return new ShareEventFragmentViewModel(eventsRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static ShareEventFragmentViewModel_Factory create(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ShareEventFragmentViewModel_Factory(eventsRepositoryProvider, userRepositoryProvider);
  }

  public static ShareEventFragmentViewModel newShareEventFragmentViewModel(
      EventsRepository eventsRepository, UserRepository userRepository) {
    return new ShareEventFragmentViewModel(eventsRepository, userRepository);
  }
}
