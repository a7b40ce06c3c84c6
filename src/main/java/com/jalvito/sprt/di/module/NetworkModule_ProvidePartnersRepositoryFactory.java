/*
 * Builds a PartnersRepository from a PartnersApi by calling
 * NetworkModule.providePartnersRepository. create stores the module and API provider. get resolves
 * the API through provideInstance, then calls the module through the proxy, which refuses a null
 * repository. The static methods allow the same construction without a factory instance.
 */
package com.jalvito.sprt.di.module;

import com.jalvito.sprt.service.api.PartnersApi;
import com.jalvito.sprt.service.repository.PartnersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidePartnersRepositoryFactory implements Factory<PartnersRepository> {
  private final NetworkModule module;

  /**
   * Provides the API the repository is built around; it is asked once per get.
   */
  private final Provider<PartnersApi> partnersApiProvider;

  public NetworkModule_ProvidePartnersRepositoryFactory(NetworkModule module,
      Provider<PartnersApi> partnersApiProvider) {
    this.module = module;
    this.partnersApiProvider = partnersApiProvider;
  }

  @Override
  public PartnersRepository get() {
    return provideInstance(module, partnersApiProvider);
  }

  public static PartnersRepository provideInstance(NetworkModule module,
      Provider<PartnersApi> partnersApiProvider) {
    // The API is requested here, so failures in creating it show up at get time, not in create.
    return proxyProvidePartnersRepository(module, partnersApiProvider.get());
  }

  public static NetworkModule_ProvidePartnersRepositoryFactory create(NetworkModule module,
      Provider<PartnersApi> partnersApiProvider) {
    return new NetworkModule_ProvidePartnersRepositoryFactory(module, partnersApiProvider);
  }

  public static PartnersRepository proxyProvidePartnersRepository(NetworkModule instance,
      PartnersApi partnersApi) {
    // The module's result must be non-null, or a NullPointerException is thrown.
    return Preconditions.checkNotNull(instance.providePartnersRepository(partnersApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
