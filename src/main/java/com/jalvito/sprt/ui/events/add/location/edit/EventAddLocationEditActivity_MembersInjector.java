/*
 * Sets the four injectable members of an EventAddLocationEditActivity from providers captured at
 * construction. Each injectMembers call reads one value per provider and passes it to the base
 * type helpers in a fixed order. The androidx fragment injector comes first, then the platform
 * fragment injector, then the view model factory, and finally the GlobalError PublishProcessor.
 * The static create method accepts the same four providers in the same positional order and simply
 * calls the constructor.
 */
package com.jalvito.sprt.ui.events.add.location.edit;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalvito.sprt.service.common.GlobalError;
import com.jalvito.sprt.ui.common.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import io.reactivex.processors.PublishProcessor;

import javax.inject.Provider;

public final class EventAddLocationEditActivity_MembersInjector implements MembersInjector<EventAddLocationEditActivity> {
  /**
   * Serves injection for androidx fragments inside this activity.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Serves android.app fragments; kept separate because its generic type differs from the androidx
   * injector above.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Provides the processor of GlobalError values set on the base activity as the last step.
   */
  private final Provider<PublishProcessor<GlobalError>> globalErrorProvider;

  public EventAddLocationEditActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PublishProcessor<GlobalError>> globalErrorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.globalErrorProvider = globalErrorProvider;
  }

  public static MembersInjector<EventAddLocationEditActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PublishProcessor<GlobalError>> globalErrorProvider) {
    return new EventAddLocationEditActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, viewModelFactoryProvider, globalErrorProvider);
  }

  @Override
  public void injectMembers(EventAddLocationEditActivity instance) {
    // Providers are queried only here, once per injected activity, not when the injector is built.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Set after the view model factory, matching the order the base activity helper expects.
    BaseActivity_MembersInjector.injectGlobalError(instance, globalErrorProvider.get());
  }
}
