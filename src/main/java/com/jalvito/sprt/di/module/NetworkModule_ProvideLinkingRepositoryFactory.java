/*
 * Provides a LinkingRepository built from a LinkingApi. get forwards to provideInstance, which
 * resolves the LinkingApi provider and calls NetworkModule.provideLinkingRepository through
 * proxyProvideLinkingRepository. Only the module and provider are stored, so every get call
 * resolves the LinkingApi and runs the module method again.
 */
package com.jalvito.sprt.di.module;

import com.jalvito.sprt.service.api.LinkingApi;
import com.jalvito.sprt.service.repository.LinkingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link NetworkModule#provideLinkingRepository(LinkingApi)} method.
 */
public final class NetworkModule_ProvideLinkingRepositoryFactory implements Factory<LinkingRepository> {
    private final NetworkModule module;

    /**
     * Supplies the LinkingApi given to provideLinkingRepository, asked once per get call.
     */
    private final Provider<LinkingApi> linkingApiProvider;

    public NetworkModule_ProvideLinkingRepositoryFactory(
            NetworkModule module, Provider<LinkingApi> linkingApiProvider) {
        this.module = module;
        this.linkingApiProvider = linkingApiProvider;
    }

    @Override
    public LinkingRepository get() {
        return provideInstance(module, linkingApiProvider);
    }

    public static LinkingRepository provideInstance(
            NetworkModule module, Provider<LinkingApi> linkingApiProvider) {
        return proxyProvideLinkingRepository(module, linkingApiProvider.get());
    }

    public static NetworkModule_ProvideLinkingRepositoryFactory create(
            NetworkModule module, Provider<LinkingApi> linkingApiProvider) {
        return new NetworkModule_ProvideLinkingRepositoryFactory(module, linkingApiProvider);
    }

    public static LinkingRepository proxyProvideLinkingRepository(
            NetworkModule instance, LinkingApi api) {
        // Guards against a null module result by throwing a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                instance.provideLinkingRepository(api), "Cannot return null from a non-@Nullable @Provides method");
    }
}
