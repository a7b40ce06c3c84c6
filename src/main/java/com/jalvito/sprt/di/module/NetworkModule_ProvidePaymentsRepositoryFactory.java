/*
 * Builds a PaymentsRepository from a PaymentsApi through NetworkModule.providePaymentsRepository.
 * create saves the module and the API provider. get resolves the API in provideInstance and then
 * calls the module in the proxy, which throws if the result is null. The work is repeated on every
 * get, since this class stores no result.
 */
package com.jalvito.sprt.di.module;

import com.jalvito.sprt.service.api.PaymentsApi;
import com.jalvito.sprt.service.repository.PaymentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidePaymentsRepositoryFactory implements Factory<PaymentsRepository> {
  private final NetworkModule module;

  /**
   * Source of the PaymentsApi, consulted only while building.
   */
  private final Provider<PaymentsApi> paymentsApiProvider;

  public NetworkModule_ProvidePaymentsRepositoryFactory(NetworkModule module,
      Provider<PaymentsApi> paymentsApiProvider) {
    this.module = module;
    this.paymentsApiProvider = paymentsApiProvider;
  }

  @Override
  public PaymentsRepository get() {
    return provideInstance(module, paymentsApiProvider);
  }

  public static PaymentsRepository provideInstance(NetworkModule module,
      Provider<PaymentsApi> paymentsApiProvider) {
    // The API is fetched at this point, so its provider's failures surface during get.
    return proxyProvidePaymentsRepository(module, paymentsApiProvider.get());
  }

  public static NetworkModule_ProvidePaymentsRepositoryFactory create(NetworkModule module,
      Provider<PaymentsApi> paymentsApiProvider) {
    return new NetworkModule_ProvidePaymentsRepositoryFactory(module, paymentsApiProvider);
  }

  public static PaymentsRepository proxyProvidePaymentsRepository(NetworkModule instance,
      PaymentsApi paymentsApi) {
    // checkNotNull rejects a null repository with a NullPointerException.
    return Preconditions.checkNotNull(instance.providePaymentsRepository(paymentsApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
