/*
 * Builds NotificationViewModel instances from four repository providers: messages, events, sport
 * locations and user. get hands the stored providers to provideInstance, which resolves them and
 * calls the constructor. create only wraps the providers, and newNotificationViewModel skips them
 * and takes repositories that are already resolved.
 */
package com.jalvito.sprt.ui.home.notification.notifications;

import com.jalvito.sprt.service.repository.EventsRepository;
import com.jalvito.sprt.service.repository.MessagesRepository;
import com.jalvito.sprt.service.repository.SportLocationsRepository;
import com.jalvito.sprt.service.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<MessagesRepository> messagesRepositoryProvider;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<SportLocationsRepository> sportLocationsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public NotificationViewModel_Factory(Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.sportLocationsRepositoryProvider = sportLocationsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public NotificationViewModel get() {
    return provideInstance(messagesRepositoryProvider, eventsRepositoryProvider, sportLocationsRepositoryProvider, userRepositoryProvider);
  }

  /**
   * The argument order must match the NotificationViewModel constructor: messages, events, sport
   * locations, user. Each provider's get() runs once per call, left to right.
   */
  public static NotificationViewModel provideInstance(
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new NotificationViewModel(messagesRepositoryProvider.get(), eventsRepositoryProvider.get(), sportLocationsRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static NotificationViewModel_Factory create(
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new NotificationViewModel_Factory(messagesRepositoryProvider, eventsRepositoryProvider, sportLocationsRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Providers are bypassed entirely, so whatever repositories the caller passes, null included, go
   * straight into the constructor with no check here.
   */
  public static NotificationViewModel newNotificationViewModel(
      MessagesRepository messagesRepository, EventsRepository eventsRepository,
      SportLocationsRepository sportLocationsRepository, UserRepository userRepository) {
    return new NotificationViewModel(messagesRepository, eventsRepository, sportLocationsRepository, userRepository);
  }
}
