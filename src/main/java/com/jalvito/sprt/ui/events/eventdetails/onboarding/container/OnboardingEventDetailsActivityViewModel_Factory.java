/*
 * Supplies OnboardingEventDetailsActivityViewModel instances. They need no dependencies, so both
 * get and the static helpers simply call the no-argument constructor.
 */
package com.jalvito.sprt.ui.events.eventdetails.onboarding.container;

import dagger.internal.Factory;

public final class OnboardingEventDetailsActivityViewModel_Factory
    implements Factory<OnboardingEventDetailsActivityViewModel> {
  /**
   * One shared factory is enough because it holds no state; create returns it every time.
   */
  private static final OnboardingEventDetailsActivityViewModel_Factory INSTANCE = new OnboardingEventDetailsActivityViewModel_Factory();

  @Override
  public OnboardingEventDetailsActivityViewModel get() {
    return provideInstance();
  }

  public static OnboardingEventDetailsActivityViewModel provideInstance() {
    return new OnboardingEventDetailsActivityViewModel();
  }

  public static OnboardingEventDetailsActivityViewModel_Factory create() {
    return INSTANCE;
  }

  /**
   * This builds a view model directly, without going through a factory instance.
   */
  public static OnboardingEventDetailsActivityViewModel newOnboardingEventDetailsActivityViewModel(
      ) {
    return new OnboardingEventDetailsActivityViewModel();
  }
}
