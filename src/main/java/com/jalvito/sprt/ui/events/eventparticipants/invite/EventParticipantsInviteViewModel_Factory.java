/*
 * Builds EventParticipantsInviteViewModel instances from user, event and sport location
 * repositories held behind providers. get() delegates to the static provideInstance, which asks
 * each provider for its repository and then calls the view model's constructor, so every get()
 * yields a new view model. create() wraps a set of providers, while
 * newEventParticipantsInviteViewModel skips them when the repositories are already at hand.
 */
package com.jalvito.sprt.ui.events.eventparticipants.invite;

import com.jalvito.sprt.service.repository.EventsRepository;
import com.jalvito.sprt.service.repository.SportLocationsRepository;
import com.jalvito.sprt.service.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventParticipantsInviteViewModel_Factory implements Factory<EventParticipantsInviteViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<SportLocationsRepository> sportLocationsRepositoryProvider;

  /**
   * Keeps only the providers; no repository is requested until get() is called.
   */
  public EventParticipantsInviteViewModel_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.sportLocationsRepositoryProvider = sportLocationsRepositoryProvider;
  }

  @Override
  public EventParticipantsInviteViewModel get() {
    return provideInstance(userRepositoryProvider, eventsRepositoryProvider, sportLocationsRepositoryProvider);
  }

  /**
   * Providers are read in constructor argument order: user, events, then sport locations. Whether
   * each one returns a shared or a new repository is decided by that provider's binding, not here.
   */
  public static EventParticipantsInviteViewModel provideInstance(
      Provider<UserRepository> userRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider) {
    return new EventParticipantsInviteViewModel(userRepositoryProvider.get(), eventsRepositoryProvider.get(), sportLocationsRepositoryProvider.get());
  }

  public static EventParticipantsInviteViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider) {
    return new EventParticipantsInviteViewModel_Factory(userRepositoryProvider, eventsRepositoryProvider, sportLocationsRepositoryProvider);
  }

  /**
   * Takes finished repositories, so unlike provideInstance it touches no provider and cannot
   * trigger their creation.
   */
  public static EventParticipantsInviteViewModel newEventParticipantsInviteViewModel(
      UserRepository userRepository, EventsRepository eventsRepository,
      SportLocationsRepository sportLocationsRepository) {
    return new EventParticipantsInviteViewModel(userRepository, eventsRepository, sportLocationsRepository);
  }
}
