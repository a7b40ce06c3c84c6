/*
 * Creates EventParticipantsFragmentViewModel objects that depend on both an EventsRepository and a
 * UserRepository. get() forwards the two stored Providers to provideInstance, which resolves each
 * one and calls the two-argument constructor. A new view model is therefore built on every get().
 * create wraps the providers in a factory, while newEventParticipantsFragmentViewModel takes ready
 * repositories.
 */
package com.jalvito.sprt.ui.events.eventparticipants;

import com.jalvito.sprt.service.repository.EventsRepository;
import com.jalvito.sprt.service.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventParticipantsFragmentViewModel_Factory implements Factory<EventParticipantsFragmentViewModel> {
  // Resolved lazily inside provideInstance rather than in the constructor.
  private final Provider<EventsRepository> eventsRepositoryProvider;

  // Paired with the events provider. Both are needed to build a view model.
  private final Provider<UserRepository> userRepositoryProvider;

  public EventParticipantsFragmentViewModel_Factory(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public EventParticipantsFragmentViewModel get() {
    // Same path as provideInstance, but uses the providers held by this factory instance.
    return provideInstance(eventsRepositoryProvider, userRepositoryProvider);
  }

  public static EventParticipantsFragmentViewModel provideInstance(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Events repository first, then user repository, matching the constructor's parameter order.
    // Both providers are asked on every call.
    return new EventParticipantsFragmentViewModel(eventsRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static EventParticipantsFragmentViewModel_Factory create(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new EventParticipantsFragmentViewModel_Factory(eventsRepositoryProvider, userRepositoryProvider);
  }

  // Direct construction with no providers. The argument order is the same as in provideInstance.
  public static EventParticipantsFragmentViewModel newEventParticipantsFragmentViewModel(
      EventsRepository eventsRepository, UserRepository userRepository) {
    return new EventParticipantsFragmentViewModel(eventsRepository, userRepository);
  }
}
