/*
 * Assembles a Retrofit from an OkHttpClient and a Gson through
 * NetworkModule.provideNoInterceptorRetrofit. create keeps the module and both providers. get
 * passes them to provideInstance, which resolves each dependency and forwards them to the proxy
 * for the module call and the null check.
 */
package com.jalvito.sprt.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideNoInterceptorRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  /**
   * Client provider; it is resolved before the Gson provider.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Supplies the Gson instance handed to the module alongside the client.
   */
  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideNoInterceptorRetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, okHttpClientProvider, gsonProvider);
  }

  public static Retrofit provideInstance(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    // Java evaluates arguments left to right, so the client is obtained before the Gson. If the
    // client's provider throws, the Gson provider is never called.
    return proxyProvideNoInterceptorRetrofit(module, okHttpClientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideNoInterceptorRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideNoInterceptorRetrofitFactory(module, okHttpClientProvider, gsonProvider);
  }

  public static Retrofit proxyProvideNoInterceptorRetrofit(NetworkModule instance,
      OkHttpClient okHttpClient, Gson gson) {
    // A null Retrofit from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNoInterceptorRetrofit(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
