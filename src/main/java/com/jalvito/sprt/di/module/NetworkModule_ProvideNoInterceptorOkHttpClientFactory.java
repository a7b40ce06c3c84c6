/*
 * Makes an OkHttpClient by giving an HttpLoggingInterceptor to
 * NetworkModule.provideNoInterceptorOkHttpClient. create saves the module and the interceptor
 * provider. get goes through provideInstance, which resolves the interceptor, and then through the
 * proxy, which calls the module and throws if it returns null. Every get takes this route again.
 */
package com.jalvito.sprt.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideNoInterceptorOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Provider of the logging interceptor passed to the module; it is read on every get.
   */
  private final Provider<HttpLoggingInterceptor> logInterceptorProvider;

  public NetworkModule_ProvideNoInterceptorOkHttpClientFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> logInterceptorProvider) {
    this.module = module;
    this.logInterceptorProvider = logInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, logInterceptorProvider);
  }

  public static OkHttpClient provideInstance(NetworkModule module,
      Provider<HttpLoggingInterceptor> logInterceptorProvider) {
    // The interceptor is requested before the module call, so any failure while providing it
    // surfaces first.
    return proxyProvideNoInterceptorOkHttpClient(module, logInterceptorProvider.get());
  }

  public static NetworkModule_ProvideNoInterceptorOkHttpClientFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor> logInterceptorProvider) {
    return new NetworkModule_ProvideNoInterceptorOkHttpClientFactory(module, logInterceptorProvider);
  }

  public static OkHttpClient proxyProvideNoInterceptorOkHttpClient(NetworkModule instance,
      HttpLoggingInterceptor logInterceptor) {
    // checkNotNull turns a null client from the module into a NullPointerException.
    return Preconditions.checkNotNull(instance.provideNoInterceptorOkHttpClient(logInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
