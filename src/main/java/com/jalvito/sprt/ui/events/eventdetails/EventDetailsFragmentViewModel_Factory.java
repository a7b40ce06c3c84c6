/*
 * Builds EventDetailsFragmentViewModel instances from four repository providers: events, user,
 * payments and sport locations. get forwards all four providers to provideInstance.
 * provideInstance calls each provider once, in that order, and passes the results to the
 * view-model constructor, so every call yields a new view model. create wraps the providers into a
 * factory without reading any of them. newEventDetailsFragmentViewModel skips the providers and
 * takes repositories the caller already holds.
 */
package com.jalvito.sprt.ui.events.eventdetails;

import com.jalvito.sprt.service.repository.EventsRepository;
import com.jalvito.sprt.service.repository.PaymentsRepository;
import com.jalvito.sprt.service.repository.SportLocationsRepository;
import com.jalvito.sprt.service.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventDetailsFragmentViewModel_Factory implements Factory<EventDetailsFragmentViewModel> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentsRepository> paymentsRepositoryProvider;

  private final Provider<SportLocationsRepository> sportLocationsRepositoryProvider;

  /**
   * Only stores the providers; no repository is requested until get runs.
   */
  public EventDetailsFragmentViewModel_Factory(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentsRepository> paymentsRepositoryProvider,
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.paymentsRepositoryProvider = paymentsRepositoryProvider;
    this.sportLocationsRepositoryProvider = sportLocationsRepositoryProvider;
  }

  @Override
  public EventDetailsFragmentViewModel get() {
    return provideInstance(
        eventsRepositoryProvider,
        userRepositoryProvider,
        paymentsRepositoryProvider,
        sportLocationsRepositoryProvider);
  }

  /**
   * Each provider is read once per call, in the order events, user, payments, sport locations.
   * Whether two view models receive the same repository object depends on the providers' own
   * scoping.
   */
  public static EventDetailsFragmentViewModel provideInstance(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentsRepository> paymentsRepositoryProvider,
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider) {
    return new EventDetailsFragmentViewModel(
        eventsRepositoryProvider.get(),
        userRepositoryProvider.get(),
        paymentsRepositoryProvider.get(),
        sportLocationsRepositoryProvider.get());
  }

  /**
   * Because construction reads no provider, creating the factory never triggers repository
   * creation; that cost is deferred to each get call.
   */
  public static EventDetailsFragmentViewModel_Factory create(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentsRepository> paymentsRepositoryProvider,
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider) {
    return new EventDetailsFragmentViewModel_Factory(
        eventsRepositoryProvider,
        userRepositoryProvider,
        paymentsRepositoryProvider,
        sportLocationsRepositoryProvider);
  }

  /**
   * Suits callers that already hold all four repositories; argument order matches the
   * constructor's parameter order.
   */
  public static EventDetailsFragmentViewModel newEventDetailsFragmentViewModel(
      EventsRepository eventsRepository,
      UserRepository userRepository,
      PaymentsRepository paymentsRepository,
      SportLocationsRepository sportLocationsRepository) {
    return new EventDetailsFragmentViewModel(
        eventsRepository, userRepository, paymentsRepository, sportLocationsRepository);
  }
}
