/*
 * Sets the injectable fields of an EnterStartActivity from four providers stored at construction.
 * injectMembers resolves each one and hands it to a static setter, either from
 * DaggerAppCompatActivity_MembersInjector for the fragment dispatchers or from
 * BaseActivity_MembersInjector for the ViewModel factory and the GlobalError processor. The order
 * is support fragments, framework fragments, factory, then error processor. The activity must not
 * use these fields before injectMembers has run.
 */
package com.jalvito.sprt.ui.enter.start;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalvito.sprt.service.common.GlobalError;
import com.jalvito.sprt.ui.common.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import io.reactivex.processors.PublishProcessor;

import javax.inject.Provider;

public final class EnterStartActivity_MembersInjector implements MembersInjector<EnterStartActivity> {
  /**
   * Dispatcher that injects androidx fragments attached to this activity.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Dispatcher for platform android.app.Fragment instances, held apart from the support one
   * because the injector is generic in the fragment type.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Supplies the GlobalError processor; whether it is shared across screens depends on the
   * binding's scope.
   */
  private final Provider<PublishProcessor<GlobalError>> globalErrorProvider;

  public EnterStartActivity_MembersInjector(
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
   * Same as calling the constructor; it exists so callers can use a uniform static factory.
   */
  public static MembersInjector<EnterStartActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PublishProcessor<GlobalError>> globalErrorProvider) {
    return new EnterStartActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        viewModelFactoryProvider,
        globalErrorProvider);
  }

  @Override
  public void injectMembers(EnterStartActivity instance) {
    // Each get call happens per injection, so values from unscoped bindings differ between
    // activity instances.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectGlobalError(instance, globalErrorProvider.get());
  }
}
