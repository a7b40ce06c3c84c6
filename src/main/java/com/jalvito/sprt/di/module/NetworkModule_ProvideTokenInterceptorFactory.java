/*
 * Supplies a TokenInterceptor to the dependency graph by taking a Context, an AuthenticationApi
 * and a PublishProcessor of GlobalError from their providers and handing them to
 * NetworkModule.provideTokenInterceptor. get delegates to provideInstance, which resolves each
 * provider once per call and passes the values to proxyProvideTokenInterceptor, where the null
 * check happens. This class caches nothing, so each get call asks the module again.
 */
package com.jalvito.sprt.di.module;

import android.content.Context;

import com.jalvito.sprt.service.api.AuthenticationApi;
import com.jalvito.sprt.service.common.GlobalError;
import com.jalvito.sprt.service.common.TokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.processors.PublishProcessor;

import javax.inject.Provider;

public final class NetworkModule_ProvideTokenInterceptorFactory implements Factory<TokenInterceptor> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AuthenticationApi> authenticationApiProvider;

  private final Provider<PublishProcessor<GlobalError>> publishProcessorProvider;

  public NetworkModule_ProvideTokenInterceptorFactory(NetworkModule module,
      Provider<Context> contextProvider, Provider<AuthenticationApi> authenticationApiProvider,
      Provider<PublishProcessor<GlobalError>> publishProcessorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authenticationApiProvider = authenticationApiProvider;
    this.publishProcessorProvider = publishProcessorProvider;
  }

  @Override
  public TokenInterceptor get() {
    return provideInstance(module, contextProvider, authenticationApiProvider, publishProcessorProvider);
  }

  public static TokenInterceptor provideInstance(NetworkModule module,
      Provider<Context> contextProvider, Provider<AuthenticationApi> authenticationApiProvider,
      Provider<PublishProcessor<GlobalError>> publishProcessorProvider) {
    // Providers are resolved left to right, in the order the module method takes its arguments; a
    // provider that throws ends the call before the module is reached.
    return proxyProvideTokenInterceptor(module, contextProvider.get(), authenticationApiProvider.get(), publishProcessorProvider.get());
  }

  public static NetworkModule_ProvideTokenInterceptorFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<AuthenticationApi> authenticationApiProvider,
      Provider<PublishProcessor<GlobalError>> publishProcessorProvider) {
    return new NetworkModule_ProvideTokenInterceptorFactory(module, contextProvider, authenticationApiProvider, publishProcessorProvider);
  }

  public static TokenInterceptor proxyProvideTokenInterceptor(NetworkModule instance,
      Context context, AuthenticationApi authenticationApi,
      PublishProcessor<GlobalError> globalErrorPublishProcessor) {
    // A null from the module method raises a NullPointerException with this message, so null is
    // never injected.
    return Preconditions.checkNotNull(instance.provideTokenInterceptor(context, authenticationApi, globalErrorPublishProcessor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
