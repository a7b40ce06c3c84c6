/*
 * Produces a SportLocationsApi by giving a Retrofit from its provider to
 * NetworkModule.provideSportLocationsApi. create keeps the module and provider. get resolves the
 * Retrofit and calls the module through the proxy, which rejects a null API.
 */
package com.jalvito.sprt.di.module;

import com.jalvito.sprt.service.api.SportLocationsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSportLocationsApiFactory implements Factory<SportLocationsApi> {
  private final NetworkModule module;

  /**
   * Provider of the Retrofit the API is created from; it is queried on each get.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSportLocationsApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SportLocationsApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static SportLocationsApi provideInstance(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit is resolved only when an API is actually requested.
    return proxyProvideSportLocationsApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideSportLocationsApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSportLocationsApiFactory(module, retrofitProvider);
  }

  public static SportLocationsApi proxyProvideSportLocationsApi(NetworkModule instance,
      Retrofit retrofit) {
    // A null result from the module throws a NullPointerException.
    return Preconditions.checkNotNull(instance.provideSportLocationsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
