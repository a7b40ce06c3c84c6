/*
 * Builds a Retrofit through NetworkModule.provideLogsRetrofit from an OkHttpClient and a Gson,
 * each taken from its own provider. get delegates to provideInstance, which resolves both
 * providers and calls proxyProvideLogsRetrofit; that method null-checks the module result. The
 * factory stores only the module and the two providers, so each get call resolves both again.
 */
package com.jalvito.sprt.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * A {@link Factory} for {@link NetworkModule#provideLogsRetrofit(OkHttpClient,Gson)} method.
 */
public final class NetworkModule_ProvideLogsRetrofitFactory implements Factory<Retrofit> {
    private final NetworkModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<Gson> gsonProvider;

    public NetworkModule_ProvideLogsRetrofitFactory(
            NetworkModule module, Provider<OkHttpClient> okHttpClientProvider,
            Provider<Gson> gsonProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Retrofit get() {
        return provideInstance(module, okHttpClientProvider, gsonProvider);
    }

    public static Retrofit provideInstance(
            NetworkModule module, Provider<OkHttpClient> okHttpClientProvider,
            Provider<Gson> gsonProvider) {
        // Arguments are evaluated left to right, so the OkHttpClient provider is asked before the
        // Gson provider; if the first throws, Gson is never requested.
        return proxyProvideLogsRetrofit(module, okHttpClientProvider.get(), gsonProvider.get());
    }

    public static NetworkModule_ProvideLogsRetrofitFactory create(
            NetworkModule module, Provider<OkHttpClient> okHttpClientProvider,
            Provider<Gson> gsonProvider) {
        return new NetworkModule_ProvideLogsRetrofitFactory(module, okHttpClientProvider, gsonProvider);
    }

    public static Retrofit proxyProvideLogsRetrofit(
            NetworkModule instance, OkHttpClient okHttpClient, Gson gson) {
        // A null Retrofit from the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.provideLogsRetrofit(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}
