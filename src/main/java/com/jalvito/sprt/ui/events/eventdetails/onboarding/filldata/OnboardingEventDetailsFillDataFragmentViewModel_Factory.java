/*
 * Builds OnboardingEventDetailsFillDataFragmentViewModel instances for Dagger, each with a
 * UserRepository taken from the stored provider. The instance get() and the static provideInstance
 * share one construction path. create() wraps a provider in a new factory, and the last static
 * method skips providers when the caller already holds a repository.
 */
package com.jalvito.sprt.ui.events.eventdetails.onboarding.filldata;

import com.jalvito.sprt.service.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingEventDetailsFillDataFragmentViewModel_Factory implements Factory<OnboardingEventDetailsFillDataFragmentViewModel> {
  /**
   * Kept as a provider rather than a resolved value, so the repository is only fetched when get()
   * runs.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public OnboardingEventDetailsFillDataFragmentViewModel_Factory(
      Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public OnboardingEventDetailsFillDataFragmentViewModel get() {
    return provideInstance(userRepositoryProvider);
  }

  public static OnboardingEventDetailsFillDataFragmentViewModel provideInstance(
      Provider<UserRepository> userRepositoryProvider) {
    return new OnboardingEventDetailsFillDataFragmentViewModel(userRepositoryProvider.get());
  }

  public static OnboardingEventDetailsFillDataFragmentViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new OnboardingEventDetailsFillDataFragmentViewModel_Factory(userRepositoryProvider);
  }

  public static OnboardingEventDetailsFillDataFragmentViewModel newOnboardingEventDetailsFillDataFragmentViewModel(
      UserRepository userRepository) {
    return new OnboardingEventDetailsFillDataFragmentViewModel(userRepository);
  }
}
