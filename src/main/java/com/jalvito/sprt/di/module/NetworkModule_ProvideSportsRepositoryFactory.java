/*
 * Builds a SportsRepository from a SportsApi through NetworkModule.provideSportsRepository. create
 * saves the module and API provider. get resolves the API in provideInstance and then calls the
 * module in the proxy, which throws if it gets null back. Every get repeats this sequence.
 */
package com.jalvito.sprt.di.module;

import com.jalvito.sprt.service.api.SportsApi;
import com.jalvito.sprt.service.repository.SportsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideSportsRepositoryFactory implements Factory<SportsRepository> {
  private final NetworkModule module;

  /**
   * Provider of the SportsApi, read only while a repository is being built.
   */
  private final Provider<SportsApi> sportsApiProvider;

  public NetworkModule_ProvideSportsRepositoryFactory(NetworkModule module,
      Provider<SportsApi> sportsApiProvider) {
    this.module = module;
    this.sportsApiProvider = sportsApiProvider;
  }

  @Override
  public SportsRepository get() {
    return provideInstance(module, sportsApiProvider);
  }

  public static SportsRepository provideInstance(NetworkModule module,
      Provider<SportsApi> sportsApiProvider) {
    // The API is obtained here, at call time, not when the factory is made.
    return proxyProvideSportsRepository(module, sportsApiProvider.get());
  }

  public static NetworkModule_ProvideSportsRepositoryFactory create(NetworkModule module,
      Provider<SportsApi> sportsApiProvider) {
    return new NetworkModule_ProvideSportsRepositoryFactory(module, sportsApiProvider);
  }

  public static SportsRepository proxyProvideSportsRepository(NetworkModule instance,
      SportsApi sportsApi) {
    // checkNotNull makes a null repository fail with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideSportsRepository(sportsApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
