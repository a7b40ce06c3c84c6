/*
 * Creates EventParticipantsActivityViewModel instances from a single UserRepository. get() hands
 * the stored Provider to provideInstance, which resolves it and constructs a new view model on
 * every call. create wraps a provider in a factory, and newEventParticipantsActivityViewModel
 * builds a view model from a repository the caller already has.
 */
package com.jalvito.sprt.ui.events.eventparticipants.container;

import com.jalvito.sprt.service.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventParticipantsActivityViewModel_Factory implements Factory<EventParticipantsActivityViewModel> {
  // Not resolved in the constructor. The repository is requested only when a view model is built.
  private final Provider<UserRepository> userRepositoryProvider;

  public EventParticipantsActivityViewModel_Factory(
      Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public EventParticipantsActivityViewModel get() {
    return provideInstance(userRepositoryProvider);
  }

  public static EventParticipantsActivityViewModel provideInstance(
      Provider<UserRepository> userRepositoryProvider) {
    // The provider is asked once per view model. Whether instances share a repository depends on
    // that binding's scope.
    return new EventParticipantsActivityViewModel(userRepositoryProvider.get());
  }

  public static EventParticipantsActivityViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new EventParticipantsActivityViewModel_Factory(userRepositoryProvider);
  }

  // Bypasses providers for callers that already hold a UserRepository.
  public static EventParticipantsActivityViewModel newEventParticipantsActivityViewModel(
      UserRepository userRepository) {
    return new EventParticipantsActivityViewModel(userRepository);
  }
}
