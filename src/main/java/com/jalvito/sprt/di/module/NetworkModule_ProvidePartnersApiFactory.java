/*
 * Produces a PartnersApi by passing a Retrofit from its provider to
 * NetworkModule.providePartnersApi. create stores the module and provider, and get runs
 * provideInstance followed by the proxy's null-checked module call.
 */
package com.jalvito.sprt.di.module;

import com.jalvito.sprt.service.api.PartnersApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePartnersApiFactory implements Factory<PartnersApi> {
  private final NetworkModule module;

  /**
   * Retrofit source, consulted on each get rather than at construction.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePartnersApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PartnersApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static PartnersApi provideInstance(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit is resolved immediately before the module call.
    return proxyProvidePartnersApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidePartnersApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePartnersApiFactory(module, retrofitProvider);
  }

  public static PartnersApi proxyProvidePartnersApi(NetworkModule instance, Retrofit retrofit) {
    // A null from providePartnersApi becomes a NullPointerException.
    return Preconditions.checkNotNull(instance.providePartnersApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
