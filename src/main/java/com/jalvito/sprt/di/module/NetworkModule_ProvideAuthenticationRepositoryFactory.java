/*
 * Creates an AuthenticationRepository from an AuthenticationApi. get calls provideInstance, which
 * asks the AuthenticationApi provider for a value and passes it through
 * proxyProvideAuthenticationRepository to NetworkModule.provideAuthenticationRepository. The
 * static create and proxy methods allow the same steps from outside an instance, and nothing is
 * resolved until get or provideInstance runs.
 */
package com.jalvito.sprt.di.module;

import com.jalvito.sprt.service.api.AuthenticationApi;
import com.jalvito.sprt.service.repository.AuthenticationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link NetworkModule#provideAuthenticationRepository(AuthenticationApi)} method.
 */
public final class NetworkModule_ProvideAuthenticationRepositoryFactory implements Factory<AuthenticationRepository> {
    private final NetworkModule module;

    /**
     * Yields the AuthenticationApi given to provideAuthenticationRepository; it is asked again on
     * each get call.
     */
    private final Provider<AuthenticationApi> authorizationApiProvider;

    public NetworkModule_ProvideAuthenticationRepositoryFactory(
            NetworkModule module, Provider<AuthenticationApi> authorizationApiProvider) {
        this.module = module;
        this.authorizationApiProvider = authorizationApiProvider;
    }

    @Override
    public AuthenticationRepository get() {
        return provideInstance(module, authorizationApiProvider);
    }

    public static AuthenticationRepository provideInstance(
            NetworkModule module, Provider<AuthenticationApi> authorizationApiProvider) {
        return proxyProvideAuthenticationRepository(module, authorizationApiProvider.get());
    }

    public static NetworkModule_ProvideAuthenticationRepositoryFactory create(
            NetworkModule module, Provider<AuthenticationApi> authorizationApiProvider) {
        return new NetworkModule_ProvideAuthenticationRepositoryFactory(
                module, authorizationApiProvider);
    }

    public static AuthenticationRepository proxyProvideAuthenticationRepository(
            NetworkModule instance, AuthenticationApi api) {
        // Guards the result: a null repository from the module raises a NullPointerException with
        // this message instead of being returned.
        return Preconditions.checkNotNull(
                instance.provideAuthenticationRepository(api), "Cannot return null from a non-@Nullable @Provides method");
    }
}
