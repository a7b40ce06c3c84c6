/*
 * Creates a SportsApi by handing a Retrofit from its provider to NetworkModule.provideSportsApi.
 * create records the module and provider, and get resolves the Retrofit and calls the module
 * through the null-checking proxy.
 */
package com.jalvito.sprt.di.module;

import com.jalvito.sprt.service.api.SportsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSportsApiFactory implements Factory<SportsApi> {
  private final NetworkModule module;

  /**
   * Retrofit provider, consulted on each get.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSportsApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SportsApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static SportsApi provideInstance(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    // The dependency is resolved immediately before the module call.
    return proxyProvideSportsApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideSportsApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSportsApiFactory(module, retrofitProvider);
  }

  public static SportsApi proxyProvideSportsApi(NetworkModule instance, Retrofit retrofit) {
    // A null SportsApi from the module becomes a NullPointerException.
    return Preconditions.checkNotNull(instance.provideSportsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
