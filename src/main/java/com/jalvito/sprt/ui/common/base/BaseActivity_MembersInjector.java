/*
 * Fills the injected fields of a BaseActivity: the support and framework fragment injectors
 * through DaggerAppCompatActivity_MembersInjector, then viewModelFactory and globalError by direct
 * assignment. The two static inject methods are reused by subclass injectors such as
 * LocationActivity_MembersInjector, so the field writes live in one place. Each injectMembers call
 * pulls a value from every provider.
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

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PublishProcessor<GlobalError>> globalErrorProvider;

  public BaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PublishProcessor<GlobalError>> globalErrorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.globalErrorProvider = globalErrorProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PublishProcessor<GlobalError>> globalErrorProvider) {
    return new BaseActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, viewModelFactoryProvider, globalErrorProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Superclass fields are set before BaseActivity's own, following the class hierarchy; all four
    // fields are filled only once injectMembers returns, so the activity cannot rely on them
    // before that.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectGlobalError(instance, globalErrorProvider.get());
  }

  public static void injectViewModelFactory(BaseActivity instance, ViewModelProvider.Factory viewModelFactory) {
    // Direct field assignment needs viewModelFactory to be non-private and visible from this
    // package; making it private breaks this line.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectGlobalError(BaseActivity instance, PublishProcessor<GlobalError> globalError) {
    // Only the reference is assigned, so every activity whose provider returns a shared processor
    // publishes to and reads from the same GlobalError stream.
    instance.globalError = globalError;
  }
}
