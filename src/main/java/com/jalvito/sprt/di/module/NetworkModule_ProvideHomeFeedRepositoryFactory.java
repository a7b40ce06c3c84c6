/*
 * Provides a HomeFeedRepository built from a HomeFeedApi. get delegates to provideInstance, which
 * resolves the HomeFeedApi provider and passes the value through proxyProvideHomeFeedRepository to
 * NetworkModule.provideHomeFeedRepository. The static create and proxy methods expose the same
 * steps, and each get call repeats the provider lookup and the module call.
 */
package com.jalvito.sprt.di.module;

import com.jalvito.sprt.service.api.HomeFeedApi;
import com.jalvito.sprt.service.repository.HomeFeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link NetworkModule#provideHomeFeedRepository(HomeFeedApi)} method.
 */
public final class NetworkModule_ProvideHomeFeedRepositoryFactory implements Factory<HomeFeedRepository> {
    private final NetworkModule module;

    /**
     * Yields the HomeFeedApi argument; it is resolved only when get or provideInstance runs.
     */
    private final Provider<HomeFeedApi> homeFeedApiProvider;

    public NetworkModule_ProvideHomeFeedRepositoryFactory(
            NetworkModule module, Provider<HomeFeedApi> homeFeedApiProvider) {
        this.module = module;
        this.homeFeedApiProvider = homeFeedApiProvider;
    }

    @Override
    public HomeFeedRepository get() {
        return provideInstance(module, homeFeedApiProvider);
    }

    public static HomeFeedRepository provideInstance(
            NetworkModule module, Provider<HomeFeedApi> homeFeedApiProvider) {
        return proxyProvideHomeFeedRepository(module, homeFeedApiProvider.get());
    }

    public static NetworkModule_ProvideHomeFeedRepositoryFactory create(
            NetworkModule module, Provider<HomeFeedApi> homeFeedApiProvider) {
        return new NetworkModule_ProvideHomeFeedRepositoryFactory(module, homeFeedApiProvider);
    }

    public static HomeFeedRepository proxyProvideHomeFeedRepository(
            NetworkModule instance, HomeFeedApi api) {
        // Rejects a null repository from the module with a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(
                instance.provideHomeFeedRepository(api), "Cannot return null from a non-@Nullable @Provides method");
    }
}
