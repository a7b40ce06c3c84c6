/*
 * Creates an AuthenticationApi by resolving a Retrofit from its provider and passing it to
 * NetworkModule.provideAuthenticationApi. get, provideInstance and proxyProvideAuthenticationApi
 * form a chain in that order, each adding one step: delegation, provider resolution, then the
 * null-checked module call.
 */
package com.jalvito.sprt.di.module;

import com.jalvito.sprt.service.api.AuthenticationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for {@link NetworkModule#provideAuthenticationApi(Retrofit)} method.
 */
public final class NetworkModule_ProvideAuthenticationApiFactory implements Factory<AuthenticationApi> {
    private final NetworkModule module;

    /**
     * Held as a provider, so the Retrofit is fetched at each get call rather than once at
     * construction.
     */
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideAuthenticationApiFactory(
            NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AuthenticationApi get() {
        return provideInstance(module, retrofitProvider);
    }

    public static AuthenticationApi provideInstance(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return proxyProvideAuthenticationApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideAuthenticationApiFactory create(
            NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideAuthenticationApiFactory(module, retrofitProvider);
    }

    public static AuthenticationApi proxyProvideAuthenticationApi(NetworkModule instance, Retrofit retrofit) {
        // A null from the module method becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.provideAuthenticationApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
