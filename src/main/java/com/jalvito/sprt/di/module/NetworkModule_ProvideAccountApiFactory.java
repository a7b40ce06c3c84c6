/*
 * Produces an AccountApi by taking a Retrofit from its provider and passing it to
 * NetworkModule.provideAccountApi. get forwards to provideInstance, which resolves the Retrofit on
 * every call and hands it to proxyProvideAccountApi; create only wraps the module and provider, so
 * nothing is built until get runs.
 */
package com.jalvito.sprt.di.module;

import com.jalvito.sprt.service.api.AccountApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for {@link NetworkModule#provideAccountApi(Retrofit)} method.
 */
public final class NetworkModule_ProvideAccountApiFactory implements Factory<AccountApi> {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideAccountApiFactory(
            NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AccountApi get() {
        return provideInstance(module, retrofitProvider);
    }

    public static AccountApi provideInstance(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return proxyProvideAccountApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideAccountApiFactory create(
            NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideAccountApiFactory(module, retrofitProvider);
    }

    public static AccountApi proxyProvideAccountApi(NetworkModule instance, Retrofit retrofit) {
        // A null return from the module method ends in a NullPointerException with this message
        // instead of a null AccountApi reaching the caller.
        return Preconditions.checkNotNull(
                instance.provideAccountApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
