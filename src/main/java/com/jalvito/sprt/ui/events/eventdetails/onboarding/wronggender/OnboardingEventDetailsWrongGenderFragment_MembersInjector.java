/*
 * Injects the dependencies of an OnboardingEventDetailsWrongGenderFragment. injectMembers takes
 * one value from each stored provider and writes it through the dagger.android DaggerFragment
 * helper and then the BaseFragment helper. The fragment must already exist; the injector does not
 * create it and keeps nothing but the two providers it was given.
 */
package com.jalvito.sprt.ui.events.eventdetails.onboarding.wronggender;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalvito.sprt.ui.common.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class OnboardingEventDetailsWrongGenderFragment_MembersInjector implements MembersInjector<OnboardingEventDetailsWrongGenderFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  /**
   * Resolved only inside injectMembers and never in the constructor, so building the injector does
   * not touch the view model factory binding.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OnboardingEventDetailsWrongGenderFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OnboardingEventDetailsWrongGenderFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OnboardingEventDetailsWrongGenderFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OnboardingEventDetailsWrongGenderFragment instance) {
    // Same two-step sequence as the other onboarding fragment injectors: the child fragment
    // injector first, then the view model factory.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
