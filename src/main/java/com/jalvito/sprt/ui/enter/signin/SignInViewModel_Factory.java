/*
 * Builds SignInViewModel instances from an AuthenticationRepository and an AccountRepository. get
 * delegates to provideInstance, which resolves both providers on every call and passes them to the
 * constructor in that order. create wraps providers into a new factory, while newSignInViewModel
 * accepts repositories that are already resolved.
 */
package com.jalvito.sprt.ui.enter.signin;

import com.jalvito.sprt.service.repository.AccountRepository;
import com.jalvito.sprt.service.repository.AuthenticationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  private final Provider<AuthenticationRepository> authorizationRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public SignInViewModel_Factory(
      Provider<AuthenticationRepository> authorizationRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.authorizationRepositoryProvider = authorizationRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public SignInViewModel get() {
    // No caching here: each get call constructs a fresh view model.
    return provideInstance(authorizationRepositoryProvider, accountRepositoryProvider);
  }

  public static SignInViewModel provideInstance(
      Provider<AuthenticationRepository> authorizationRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    // The first argument is the authentication repository and the second is the account
    // repository; this order must match the constructor.
    return new SignInViewModel(
        authorizationRepositoryProvider.get(), accountRepositoryProvider.get());
  }

  public static SignInViewModel_Factory create(
      Provider<AuthenticationRepository> authorizationRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new SignInViewModel_Factory(
        authorizationRepositoryProvider, accountRepositoryProvider);
  }

  /**
   * Skips providers entirely, for callers that already hold both repositories.
   */
  public static SignInViewModel newSignInViewModel(
      AuthenticationRepository authorizationRepository, AccountRepository accountRepository) {
    return new SignInViewModel(authorizationRepository, accountRepository);
  }
}
