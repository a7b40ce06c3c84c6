/*
 * Produces an AccountRepository from an AccountApi: get passes through provideInstance, which
 * resolves the AccountApi provider and calls NetworkModule.provideAccountRepository through
 * proxyProvideAccountRepository. The factory keeps only the module and the provider, so every get
 * call resolves the AccountApi again and calls the module method again.
 */
package com.jalvito.sprt.di.module;

import com.jalvito.sprt.service.api.AccountApi;
import com.jalvito.sprt.service.repository.AccountRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link NetworkModule#provideAccountRepository(AccountApi)} method.
 */
public final class NetworkModule_ProvideAccountRepositoryFactory implements Factory<AccountRepository> {
    private final NetworkModule module;

    /**
     * Supplies the AccountApi handed to provideAccountRepository on each get call.
     */
    private final Provider<AccountApi> clientsApiProvider;

    public NetworkModule_ProvideAccountRepositoryFactory(
            NetworkModule module, Provider<AccountApi> clientsApiProvider) {
        this.module = module;
        this.clientsApiProvider = clientsApiProvider;
    }

    @Override
    public AccountRepository get() {
        return provideInstance(module, clientsApiProvider);
    }

    public static AccountRepository provideInstance(
            NetworkModule module, Provider<AccountApi> clientsApiProvider) {
        return proxyProvideAccountRepository(module, clientsApiProvider.get());
    }

    public static NetworkModule_ProvideAccountRepositoryFactory create(
            NetworkModule module, Provider<AccountApi> clientsApiProvider) {
        return new NetworkModule_ProvideAccountRepositoryFactory(module, clientsApiProvider);
    }

    public static AccountRepository proxyProvideAccountRepository(
            NetworkModule instance, AccountApi api) {
        // Throws a NullPointerException with this message if the module returns null, so a
        // non-null repository is the only possible result.
        return Preconditions.checkNotNull(
                instance.provideAccountRepository(api), "Cannot return null from a non-@Nullable @Provides method");
    }
}
