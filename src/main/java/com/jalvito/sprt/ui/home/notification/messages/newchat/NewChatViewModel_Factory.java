/*
 * Builds NewChatViewModel instances and resolves their single UserRepository dependency through a
 * Provider. Because get() constructs a new object, every call yields a distinct view model.
 */
package com.jalvito.sprt.ui.home.notification.messages.newchat;

import com.jalvito.sprt.service.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewChatViewModel_Factory implements Factory<NewChatViewModel> {
    private final Provider<UserRepository> userRepositoryProvider;

    public NewChatViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public NewChatViewModel get() {
        return provideInstance(userRepositoryProvider);
    }

    public static NewChatViewModel provideInstance(Provider<UserRepository> userRepositoryProvider) {
        return new NewChatViewModel(userRepositoryProvider.get());
    }

    /**
     * Wraps the Provider without resolving it, so nothing is fetched until get() runs.
     */
    public static NewChatViewModel_Factory create(Provider<UserRepository> userRepositoryProvider) {
        return new NewChatViewModel_Factory(userRepositoryProvider);
    }

    /**
     * Builds a view model from a repository the caller has already resolved, bypassing the
     * Provider.
     */
    public static NewChatViewModel newNewChatViewModel(UserRepository userRepository) {
        return new NewChatViewModel(userRepository);
    }
}
