/*
 * Provides a LinkingApi by passing a Retrofit, resolved from its provider, to
 * NetworkModule.provideLinkingApi. get delegates to provideInstance, which fetches the Retrofit on
 * every call and hands it to proxyProvideLinkingApi; create wraps the module and provider without
 * resolving anything.
 */
package com.jalvito.sprt.di.module;

import com.jalvito.sprt.service.api.LinkingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for {@link NetworkModule#provideLinkingApi(Retrofit)} method.
 */
public final class NetworkModule_ProvideLinkingApiFactory implements Factory<LinkingApi> {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideLinkingApiFactory(
            NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public LinkingApi get() {
        return provideInstance(module, retrofitProvider);
    }

    public static LinkingApi provideInstance(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        // The Retrofit is resolved at this point, so a provider failure surfaces from get rather
        // than from create.
        return proxyProvideLinkingApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideLinkingApiFactory create(
            NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideLinkingApiFactory(module, retrofitProvider);
    }

    public static LinkingApi proxyProvideLinkingApi(NetworkModule instance, Retrofit retrofit) {
        // A null LinkingApi from the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.provideLinkingApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
