/*
 * Creates a PaymentsApi by passing a Retrofit from its provider to
 * NetworkModule.providePaymentsApi. create records both inputs, and get resolves the Retrofit and
 * calls the module through the null-checking proxy.
 */
package com.jalvito.sprt.di.module;

import com.jalvito.sprt.service.api.PaymentsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePaymentsApiFactory implements Factory<PaymentsApi> {
  private final NetworkModule module;

  /**
   * Retrofit provider, read on each get call.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePaymentsApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentsApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static PaymentsApi provideInstance(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    // The dependency is resolved first, then handed to the proxy.
    return proxyProvidePaymentsApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidePaymentsApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePaymentsApiFactory(module, retrofitProvider);
  }

  public static PaymentsApi proxyProvidePaymentsApi(NetworkModule instance, Retrofit retrofit) {
    // A null PaymentsApi from the module is turned into a NullPointerException.
    return Preconditions.checkNotNull(instance.providePaymentsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
