/*
 * Provides a HomeFeedApi by resolving a Retrofit from its provider and passing it to
 * NetworkModule.provideHomeFeedApi. get calls provideInstance, which resolves the Retrofit and
 * calls proxyProvideHomeFeedApi; create only stores the module and provider, so no Retrofit is
 * requested before get.
 */
package com.jalvito.sprt.di.module;

import com.jalvito.sprt.service.api.HomeFeedApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for {@link NetworkModule#provideHomeFeedApi(Retrofit)} method.
 */
public final class NetworkModule_ProvideHomeFeedApiFactory implements Factory<HomeFeedApi> {
    private final NetworkModule module;

    /**
     * Asked for a Retrofit on each get call, not once at construction.
     */
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideHomeFeedApiFactory(
            NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public HomeFeedApi get() {
        return provideInstance(module, retrofitProvider);
    }

    public static HomeFeedApi provideInstance(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return proxyProvideHomeFeedApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideHomeFeedApiFactory create(
            NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideHomeFeedApiFactory(module, retrofitProvider);
    }

    public static HomeFeedApi proxyProvideHomeFeedApi(NetworkModule instance, Retrofit retrofit) {
        // A null HomeFeedApi from the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.provideHomeFeedApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
