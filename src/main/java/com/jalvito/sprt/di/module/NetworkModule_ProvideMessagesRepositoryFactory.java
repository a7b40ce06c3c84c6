/*
 * Builds a MessagesRepository on demand by taking a MessagesApi from its provider and passing it
 * to NetworkModule.provideMessagesRepository. Callers make the factory through create, which only
 * stores the module and provider, and then call get. The static provideInstance and proxy methods
 * run the same path without needing a factory object.
 */
package com.jalvito.sprt.di.module;

import com.jalvito.sprt.service.api.MessagesApi;
import com.jalvito.sprt.service.repository.MessagesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideMessagesRepositoryFactory implements Factory<MessagesRepository> {
  /**
   * Module whose provideMessagesRepository method does the actual construction; it is kept for the
   * factory's whole lifetime.
   */
  private final NetworkModule module;

  private final Provider<MessagesApi> messagesApiProvider;

  public NetworkModule_ProvideMessagesRepositoryFactory(NetworkModule module,
      Provider<MessagesApi> messagesApiProvider) {
    this.module = module;
    this.messagesApiProvider = messagesApiProvider;
  }

  @Override
  public MessagesRepository get() {
    return provideInstance(module, messagesApiProvider);
  }

  public static MessagesRepository provideInstance(NetworkModule module,
      Provider<MessagesApi> messagesApiProvider) {
    // The API is pulled from its provider here on every call, not when the factory is created, so
    // construction never triggers it.
    return proxyProvideMessagesRepository(module, messagesApiProvider.get());
  }

  public static NetworkModule_ProvideMessagesRepositoryFactory create(NetworkModule module,
      Provider<MessagesApi> messagesApiProvider) {
    return new NetworkModule_ProvideMessagesRepositoryFactory(module, messagesApiProvider);
  }

  public static MessagesRepository proxyProvideMessagesRepository(NetworkModule instance,
      MessagesApi messagesApi) {
    // A null from the module becomes a NullPointerException with this message rather than a null
    // repository.
    return Preconditions.checkNotNull(instance.provideMessagesRepository(messagesApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
