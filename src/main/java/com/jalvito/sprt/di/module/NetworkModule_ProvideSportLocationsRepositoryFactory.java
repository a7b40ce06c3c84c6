/*
 * Builds a SportLocationsRepository from a SportLocationsApi by calling
 * NetworkModule.provideSportLocationsRepository. create stores the module and the API provider
 * without resolving anything. get resolves the API in provideInstance and passes it to the proxy,
 * which invokes the module and checks the result for null. The static entry points repeat the same
 * path without a factory object.
 */
package com.jalvito.sprt.di.module;

import com.jalvito.sprt.service.api.SportLocationsApi;
import com.jalvito.sprt.service.repository.SportLocationsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideSportLocationsRepositoryFactory implements Factory<SportLocationsRepository> {
  private final NetworkModule module;

  /**
   * Supplies the SportLocationsApi the repository is built on; it is read once per get.
   */
  private final Provider<SportLocationsApi> sportLocationsApiProvider;

  public NetworkModule_ProvideSportLocationsRepositoryFactory(NetworkModule module,
      Provider<SportLocationsApi> sportLocationsApiProvider) {
    this.module = module;
    this.sportLocationsApiProvider = sportLocationsApiProvider;
  }

  @Override
  public SportLocationsRepository get() {
    return provideInstance(module, sportLocationsApiProvider);
  }

  public static SportLocationsRepository provideInstance(NetworkModule module,
      Provider<SportLocationsApi> sportLocationsApiProvider) {
    // The API is requested here on every call, so provider errors appear at get time rather than
    // in create.
    return proxyProvideSportLocationsRepository(module, sportLocationsApiProvider.get());
  }

  public static NetworkModule_ProvideSportLocationsRepositoryFactory create(NetworkModule module,
      Provider<SportLocationsApi> sportLocationsApiProvider) {
    return new NetworkModule_ProvideSportLocationsRepositoryFactory(module, sportLocationsApiProvider);
  }

  public static SportLocationsRepository proxyProvideSportLocationsRepository(NetworkModule instance,
      SportLocationsApi sportLocationsApi) {
    // If the module returns null, checkNotNull throws a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(instance.provideSportLocationsRepository(sportLocationsApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
