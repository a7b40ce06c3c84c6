/*
 * Supplies the injectable fields of an OnboardingEventDetailsFinishProfileFragment once it has
 * been constructed. Both providers are stored at construction. injectMembers then resolves each
 * one and passes the child fragment injector to DaggerFragment_MembersInjector and the
 * ViewModelProvider.Factory to BaseFragment_MembersInjector. The static create() is a plain
 * shortcut to the constructor, and the class holds no state beyond the two providers.
 */
package com.jalvito.sprt.ui.events.eventdetails.onboarding.finishprofile;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalvito.sprt.ui.common.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class OnboardingEventDetailsFinishProfileFragment_MembersInjector implements MembersInjector<OnboardingEventDetailsFinishProfileFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OnboardingEventDetailsFinishProfileFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OnboardingEventDetailsFinishProfileFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OnboardingEventDetailsFinishProfileFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OnboardingEventDetailsFinishProfileFragment instance) {
    // Each call does a fresh get() on each provider, so repeated injection of the same fragment
    // receives whatever the bindings hand out at that moment.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
