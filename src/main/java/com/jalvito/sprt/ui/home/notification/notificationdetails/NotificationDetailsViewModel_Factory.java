/*
 * Builds NotificationDetailsViewModel instances from three repository providers. get delegates to
 * provideInstance, which resolves each provider and passes the results to the view-model
 * constructor in the order messages, events, user. create wraps the providers for the component.
 * newNotificationDetailsViewModel takes repositories that are already resolved, for callers that
 * hold them directly.
 */
package com.jalvito.sprt.ui.home.notification.notificationdetails;

import com.jalvito.sprt.service.repository.EventsRepository;
import com.jalvito.sprt.service.repository.MessagesRepository;
import com.jalvito.sprt.service.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationDetailsViewModel_Factory implements Factory<NotificationDetailsViewModel> {
  private final Provider<MessagesRepository> messagesRepositoryProvider;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public NotificationDetailsViewModel_Factory(
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public NotificationDetailsViewModel get() {
    return provideInstance(messagesRepositoryProvider, eventsRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Being static, it can build a view model from providers without a factory instance; the three
   * get() calls run left to right before the constructor is entered.
   */
  public static NotificationDetailsViewModel provideInstance(
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new NotificationDetailsViewModel(messagesRepositoryProvider.get(), eventsRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static NotificationDetailsViewModel_Factory create(
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new NotificationDetailsViewModel_Factory(messagesRepositoryProvider, eventsRepositoryProvider, userRepositoryProvider);
  }

  public static NotificationDetailsViewModel newNotificationDetailsViewModel(
      MessagesRepository messagesRepository, EventsRepository eventsRepository,
      UserRepository userRepository) {
    return new NotificationDetailsViewModel(messagesRepository, eventsRepository, userRepository);
  }
}
