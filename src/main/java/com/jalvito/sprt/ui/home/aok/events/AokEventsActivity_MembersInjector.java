/*
 * Fills the four dependency fields of an AokEventsActivity, with the same sequence as other
 * activities built on these base classes. injectMembers first reads the support and framework
 * fragment injectors and sets them through DaggerAppCompatActivity's helper. It then sets the
 * view-model factory and the GlobalError PublishProcessor through BaseActivity's helper.
 */
package com.jalvito.sprt.ui.home.aok.events;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalvito.sprt.service.common.GlobalError;
import com.jalvito.sprt.ui.common.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import io.reactivex.processors.PublishProcessor;

import javax.inject.Provider;

public final class AokEventsActivity_MembersInjector implements MembersInjector<AokEventsActivity> {
  /**
   * Supplies the injector that dispatches injection to androidx fragments attached to the
   * activity.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Supplies the injector for framework fragments; the full package name separates this type from
   * the imported androidx Fragment.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Supplies the GlobalError processor; each injection calls get() once, so sharing depends on how
   * the processor is bound.
   */
  private final Provider<PublishProcessor<GlobalError>> globalErrorProvider;

  public AokEventsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PublishProcessor<GlobalError>> globalErrorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.globalErrorProvider = globalErrorProvider;
  }

  /**
   * The parameter order is fixed: support injector, framework injector, view-model factory, error
   * processor, mirroring the constructor.
   */
  public static MembersInjector<AokEventsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PublishProcessor<GlobalError>> globalErrorProvider) {
    return new AokEventsActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, viewModelFactoryProvider, globalErrorProvider);
  }

  @Override
  public void injectMembers(AokEventsActivity instance) {
    // The fragment injectors go in before the base-activity fields, following the order in which
    // the helpers are called here.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Subscribers of a PublishProcessor only see values emitted after they subscribe, so earlier
    // GlobalError values are not delivered to this activity.
    BaseActivity_MembersInjector.injectGlobalError(instance, globalErrorProvider.get());
  }
}
