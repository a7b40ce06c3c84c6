/*
 * Fills the injected fields of a LocationActivity, all of which it inherits: the two fragment
 * injectors through DaggerAppCompatActivity_MembersInjector, and viewModelFactory and globalError
 * through the static helpers of BaseActivity_MembersInjector. It holds no field setters of its
 * own, so a field injected on LocationActivity itself would need its own provider and inject call
 * here.
 */
package com.jalvito.sprt.ui.common.base;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalvito.sprt.service.common.GlobalError;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import io.reactivex.processors.PublishProcessor;

import javax.inject.Provider;

public final class LocationActivity_MembersInjector implements MembersInjector<LocationActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PublishProcessor<GlobalError>> globalErrorProvider;

  public LocationActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PublishProcessor<GlobalError>> globalErrorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.globalErrorProvider = globalErrorProvider;
  }

  public static MembersInjector<LocationActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PublishProcessor<GlobalError>> globalErrorProvider) {
    return new LocationActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, viewModelFactoryProvider, globalErrorProvider);
  }

  @Override
  public void injectMembers(LocationActivity instance) {
    // Mirrors BaseActivity_MembersInjector.injectMembers step for step and in the same order; a
    // new field injected in BaseActivity has to be added here too, because this method does not
    // call the base injector's injectMembers.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    // Reusing the base helpers keeps the field writes in one place, so renaming a field in
    // BaseActivity changes only those helpers.
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectGlobalError(instance, globalErrorProvider.get());
  }
}
