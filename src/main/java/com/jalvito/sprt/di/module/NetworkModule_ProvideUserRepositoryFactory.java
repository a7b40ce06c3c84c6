/*
 * Supplies a UserRepository built from a UserApi, so it sits one step after the UserApi factory:
 * its provider yields the UserApi that NetworkModule.provideUserRepository receives.
 */
package com.jalvito.sprt.di.module;

import com.jalvito.sprt.service.api.UserApi;
import com.jalvito.sprt.service.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final NetworkModule module;

  private final Provider<UserApi> userApiProvider;

  public NetworkModule_ProvideUserRepositoryFactory(NetworkModule module,
      Provider<UserApi> userApiProvider) {
    this.module = module;
    this.userApiProvider = userApiProvider;
  }

  @Override
  public UserRepository get() {
    return provideInstance(module, userApiProvider);
  }

  public static UserRepository provideInstance(NetworkModule module,
      Provider<UserApi> userApiProvider) {
    // Each call asks the UserApi provider anew; whether that yields a shared or a fresh UserApi
    // depends on how the provider was bound, not on this class.
    return proxyProvideUserRepository(module, userApiProvider.get());
  }

  public static NetworkModule_ProvideUserRepositoryFactory create(NetworkModule module,
      Provider<UserApi> userApiProvider) {
    return new NetworkModule_ProvideUserRepositoryFactory(module, userApiProvider);
  }

  public static UserRepository proxyProvideUserRepository(NetworkModule instance, UserApi userApi) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideUserRepository(userApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
