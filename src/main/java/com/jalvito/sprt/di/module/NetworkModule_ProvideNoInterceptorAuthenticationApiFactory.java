/*
 * Turns a Retrofit instance into an AuthenticationApi by calling
 * NetworkModule.provideNoInterceptorAuthenticationApi. create records the module and a Retrofit
 * provider. get resolves the Retrofit and routes it through provideInstance to the proxy, which
 * also rejects a null result.
 */
package com.jalvito.sprt.di.module;

import com.jalvito.sprt.service.api.AuthenticationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideNoInterceptorAuthenticationApiFactory implements Factory<AuthenticationApi> {
  private final NetworkModule module;

  /**
   * Supplies the Retrofit that the module turns into the API; it is queried once per get.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideNoInterceptorAuthenticationApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthenticationApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static AuthenticationApi provideInstance(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit is resolved first, and only then is the module invoked with it.
    return proxyProvideNoInterceptorAuthenticationApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideNoInterceptorAuthenticationApiFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideNoInterceptorAuthenticationApiFactory(module, retrofitProvider);
  }

  public static AuthenticationApi proxyProvideNoInterceptorAuthenticationApi(NetworkModule instance,
      Retrofit retrofit) {
    // A null API from the module raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNull(instance.provideNoInterceptorAuthenticationApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
