/*
 * Supplies an HttpLoggingInterceptor straight from
 * NetworkModule.provideNoInterceptorLogInterceptor, which needs no inputs. The factory therefore
 * holds only the module, and create and get take no providers.
 */
package com.jalvito.sprt.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideNoInterceptorLogInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideNoInterceptorLogInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideInstance(module);
  }

  public static HttpLoggingInterceptor provideInstance(NetworkModule module) {
    // Nothing is resolved beforehand; the module method is called directly on each request.
    return proxyProvideNoInterceptorLogInterceptor(module);
  }

  public static NetworkModule_ProvideNoInterceptorLogInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideNoInterceptorLogInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor proxyProvideNoInterceptorLogInterceptor(NetworkModule instance) {
    // A null interceptor causes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNoInterceptorLogInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
