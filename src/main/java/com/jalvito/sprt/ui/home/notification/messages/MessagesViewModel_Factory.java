/*
 * Supplies MessagesViewModel instances built around a MessagesRepository drawn from a provider.
 * get delegates to provideInstance, which resolves the provider anew each time, while
 * newMessagesViewModel takes a repository directly.
 */
package com.jalvito.sprt.ui.home.notification.messages;

import com.jalvito.sprt.service.repository.MessagesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagesViewModel_Factory implements Factory<MessagesViewModel> {
  private final Provider<MessagesRepository> messagesRepositoryProvider;

  public MessagesViewModel_Factory(Provider<MessagesRepository> messagesRepositoryProvider) {
    this.messagesRepositoryProvider = messagesRepositoryProvider;
  }

  @Override
  public MessagesViewModel get() {
    return provideInstance(messagesRepositoryProvider);
  }

  public static MessagesViewModel provideInstance(
      Provider<MessagesRepository> messagesRepositoryProvider) {
    // Whether successive view models share a repository depends only on what the provider returns;
    // ChatViewModel_Factory reads the same repository type.
    return new MessagesViewModel(messagesRepositoryProvider.get());
  }

  public static MessagesViewModel_Factory create(
      Provider<MessagesRepository> messagesRepositoryProvider) {
    return new MessagesViewModel_Factory(messagesRepositoryProvider);
  }

  public static MessagesViewModel newMessagesViewModel(MessagesRepository messagesRepository) {
    return new MessagesViewModel(messagesRepository);
  }
}
