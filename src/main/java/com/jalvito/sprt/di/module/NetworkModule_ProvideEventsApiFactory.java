/*
 * Supplies an EventsApi by resolving a Retrofit and passing it to NetworkModule.provideEventsApi.
 * get delegates to provideInstance, which fetches the Retrofit from its provider on every call and
 * hands it to proxyProvideEventsApi; create just builds a factory around the module and provider.
 */
package com.jalvito.sprt.di.module;

import com.jalvito.sprt.service.api.EventsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for {@link NetworkModule#provideEventsApi(Retrofit)} method.
 */
public final class NetworkModule_ProvideEventsApiFactory implements Factory<EventsApi> {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideEventsApiFactory(
            NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public EventsApi get() {
        return provideInstance(module, retrofitProvider);
    }

    public static EventsApi provideInstance(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        // The Retrofit is resolved here, at call time, so the factory never holds a Retrofit value
        // of its own.
        return proxyProvideEventsApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideEventsApiFactory create(
            NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideEventsApiFactory(module, retrofitProvider);
    }

    public static EventsApi proxyProvideEventsApi(NetworkModule instance, Retrofit retrofit) {
        // checkNotNull turns a null module result into a NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.provideEventsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
