/*
 * Produces ChatViewModel objects from a MessagesRepository provider, the same dependency
 * MessagesViewModel_Factory uses. provideInstance reads the provider once per view model, while
 * newChatViewModel accepts a repository already in hand.
 */
package com.jalvito.sprt.ui.home.notification.messages.chat;

import com.jalvito.sprt.service.repository.MessagesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  private final Provider<MessagesRepository> messagesRepositoryProvider;

  public ChatViewModel_Factory(Provider<MessagesRepository> messagesRepositoryProvider) {
    this.messagesRepositoryProvider = messagesRepositoryProvider;
  }

  @Override
  public ChatViewModel get() {
    return provideInstance(messagesRepositoryProvider);
  }

  public static ChatViewModel provideInstance(
      Provider<MessagesRepository> messagesRepositoryProvider) {
    // Every get call reaches this line, so an exception thrown by the provider's get propagates
    // out of view-model creation.
    return new ChatViewModel(messagesRepositoryProvider.get());
  }

  public static ChatViewModel_Factory create(
      Provider<MessagesRepository> messagesRepositoryProvider) {
    return new ChatViewModel_Factory(messagesRepositoryProvider);
  }

  public static ChatViewModel newChatViewModel(MessagesRepository messagesRepository) {
    return new ChatViewModel(messagesRepository);
  }
}
