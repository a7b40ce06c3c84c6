/*
 * Builds an OkHttpClient by resolving a token interceptor, an HTTP logging interceptor and a
 * network connection interceptor from their providers and handing them to
 * NetworkModule.okHttpClient. get delegates to provideInstance, which resolves the three providers
 * and calls proxyOkHttpClient; that method rejects a null result. create and the constructor only
 * store the module and providers, so no interceptor is resolved until get is called.
 */
package com.jalvito.sprt.di.module;

import com.jalvito.sprt.service.common.NetworkConnectionInterceptor;
import com.jalvito.sprt.service.common.TokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * A {@link Factory} for {@link NetworkModule#okHttpClient(TokenInterceptor,HttpLoggingInterceptor,NetworkConnectionInterceptor)} method.
 */
public final class NetworkModule_OkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    private final Provider<TokenInterceptor> tokenInterceptorProvider;

    private final Provider<HttpLoggingInterceptor> logInterceptorProvider;

    /**
     * All three providers are held rather than their values, so each get call asks each provider
     * again.
     */
    private final Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider;

    public NetworkModule_OkHttpClientFactory(
            NetworkModule module, Provider<TokenInterceptor> tokenInterceptorProvider,
            Provider<HttpLoggingInterceptor> logInterceptorProvider,
            Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider) {
        this.module = module;
        this.tokenInterceptorProvider = tokenInterceptorProvider;
        this.logInterceptorProvider = logInterceptorProvider;
        this.networkConnectionInterceptorProvider = networkConnectionInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideInstance(module, tokenInterceptorProvider, logInterceptorProvider, networkConnectionInterceptorProvider);
    }

    public static OkHttpClient provideInstance(
            NetworkModule module, Provider<TokenInterceptor> tokenInterceptorProvider,
            Provider<HttpLoggingInterceptor> logInterceptorProvider,
            Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider) {
        // Java evaluates these arguments left to right, so the token provider is resolved first,
        // then the logging provider, then the network connection provider; a provider that throws
        // stops the later ones from being asked.
        return proxyOkHttpClient(
                module, tokenInterceptorProvider.get(), logInterceptorProvider.get(), networkConnectionInterceptorProvider.get());
    }

    public static NetworkModule_OkHttpClientFactory create(
            NetworkModule module, Provider<TokenInterceptor> tokenInterceptorProvider,
            Provider<HttpLoggingInterceptor> logInterceptorProvider,
            Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider) {
        return new NetworkModule_OkHttpClientFactory(
                module, tokenInterceptorProvider, logInterceptorProvider, networkConnectionInterceptorProvider);
    }

    public static OkHttpClient proxyOkHttpClient(
            NetworkModule instance, TokenInterceptor tokenInterceptor,
            HttpLoggingInterceptor logInterceptor,
            NetworkConnectionInterceptor networkConnectionInterceptor) {
        // checkNotNull throws a NullPointerException carrying this message when the module returns
        // null, so callers never receive a null client.
        return Preconditions.checkNotNull(
                instance.okHttpClient(tokenInterceptor, logInterceptor, networkConnectionInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
