/*
 * Fills the injectable fields of an OnboardingEventDetailsFillDataFragment after the fragment
 * object exists. The injector keeps two providers. In injectMembers it pulls one value from each
 * and hands it to the matching static helper of the dagger.android DaggerFragment injector or of
 * BaseFragment_MembersInjector. Nothing is cached between calls, so each injection asks the
 * providers afresh.
 */
package com.jalvito.sprt.ui.events.eventdetails.onboarding.filldata;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalvito.sprt.ui.common.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class OnboardingEventDetailsFillDataFragment_MembersInjector implements MembersInjector<OnboardingEventDetailsFillDataFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OnboardingEventDetailsFillDataFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OnboardingEventDetailsFillDataFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OnboardingEventDetailsFillDataFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OnboardingEventDetailsFillDataFragment instance) {
    // The child fragment injector goes in first through the library helper, then the view model
    // factory through the BaseFragment helper; each provider's get() is called once per injection.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
