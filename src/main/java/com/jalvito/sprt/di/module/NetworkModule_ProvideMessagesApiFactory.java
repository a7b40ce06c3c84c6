/*
 * Supplies a MessagesApi by resolving a Retrofit from its provider and passing it to
 * NetworkModule.provideMessagesApi. get calls provideInstance, which fetches the Retrofit on every
 * call and hands it to proxyProvideMessagesApi; create only wraps the module and provider.
 */
package com.jalvito.sprt.di.module;

import com.jalvito.sprt.service.api.MessagesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for {@link NetworkModule#provideMessagesApi(Retrofit)} method.
 */
public final class NetworkModule_ProvideMessagesApiFactory implements Factory<MessagesApi> {
    private final NetworkModule module;

    /**
     * Kept as a provider so the Retrofit is looked up at each get call rather than at
     * construction.
     */
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideMessagesApiFactory(
            NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public MessagesApi get() {
        return provideInstance(module, retrofitProvider);
    }

    public static MessagesApi provideInstance(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return proxyProvideMessagesApi(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideMessagesApiFactory create(
            NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideMessagesApiFactory(module, retrofitProvider);
    }

    public static MessagesApi proxyProvideMessagesApi(NetworkModule instance, Retrofit retrofit) {
        // checkNotNull rejects a null MessagesApi from the module with a NullPointerException
        // carrying this message.
        return Preconditions.checkNotNull(
                instance.provideMessagesApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
