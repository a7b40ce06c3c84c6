/*
 * Produces a NetworkConnectionInterceptor by handing an Android Context to
 * NetworkModule.provideNetworkConnectionInterceptor. create stores the module and the Context
 * provider. get then resolves the Context and calls the module through provideInstance and the
 * proxy method. Each get repeats the whole path, so this class keeps no instance of its own.
 */
package com.jalvito.sprt.di.module;

import android.content.Context;

import com.jalvito.sprt.service.common.NetworkConnectionInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideNetworkConnectionInterceptorFactory implements Factory<NetworkConnectionInterceptor> {
  private final NetworkModule module;

  /**
   * Source of the Context, read only inside provideInstance.
   */
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideNetworkConnectionInterceptorFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkConnectionInterceptor get() {
    return provideInstance(module, contextProvider);
  }

  public static NetworkConnectionInterceptor provideInstance(NetworkModule module,
      Provider<Context> contextProvider) {
    // The Context is obtained at call time, so a provider that cannot supply one fails here rather
    // than in create.
    return proxyProvideNetworkConnectionInterceptor(module, contextProvider.get());
  }

  public static NetworkModule_ProvideNetworkConnectionInterceptorFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideNetworkConnectionInterceptorFactory(module, contextProvider);
  }

  public static NetworkConnectionInterceptor proxyProvideNetworkConnectionInterceptor(
      NetworkModule instance, Context context) {
    // Dagger's checkNotNull throws a NullPointerException with the given text if the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideNetworkConnectionInterceptor(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
