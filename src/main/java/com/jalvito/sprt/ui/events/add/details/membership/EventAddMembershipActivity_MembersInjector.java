/*
 * Sets the four injectable members of an EventAddMembershipActivity from providers captured at
 * construction. injectMembers reads one value from each provider and hands it to the helpers of
 * the two base types in a fixed order. That order is the androidx fragment injector, then the
 * android.app fragment injector, then the view model factory, and last the PublishProcessor of
 * GlobalError. The static create method wires the providers in that same positional order and only
 * delegates to the constructor.
 */
package com.jalvito.sprt.ui.events.add.details.membership;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalvito.sprt.service.common.GlobalError;
import com.jalvito.sprt.ui.common.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import io.reactivex.processors.PublishProcessor;

import javax.inject.Provider;

public final class EventAddMembershipActivity_MembersInjector implements MembersInjector<EventAddMembershipActivity> {
  /**
   * Dispatches injection for androidx fragments hosted by the activity.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Differs from the field above only in the fragment type it serves: platform android.app
   * fragments instead of androidx ones.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Supplies the processor of GlobalError values that the base activity receives in the final
   * injection step.
   */
  private final Provider<PublishProcessor<GlobalError>> globalErrorProvider;

  public EventAddMembershipActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PublishProcessor<GlobalError>> globalErrorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.globalErrorProvider = globalErrorProvider;
  }

  public static MembersInjector<EventAddMembershipActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PublishProcessor<GlobalError>> globalErrorProvider) {
    return new EventAddMembershipActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, viewModelFactoryProvider, globalErrorProvider);
  }

  @Override
  public void injectMembers(EventAddMembershipActivity instance) {
    // Every get() happens here, when an activity is injected, rather than when the injector is
    // made, so provider values are resolved once per injected activity.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The error processor is set after the view model factory, following the order of the base
    // type's members.
    BaseActivity_MembersInjector.injectGlobalError(instance, globalErrorProvider.get());
  }
}
