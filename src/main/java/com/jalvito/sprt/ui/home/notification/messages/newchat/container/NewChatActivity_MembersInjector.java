/*
 * Fills the injected fields of a NewChatActivity after the activity exists. Four Providers are
 * stored at construction, and injectMembers pulls a value from each one on every call. The
 * androidx and platform fragment injectors go to DaggerAppCompatActivity_MembersInjector's static
 * setters, and the ViewModelProvider.Factory and the GlobalError PublishProcessor go to
 * BaseActivity_MembersInjector's setters. Whether repeated injections receive the same objects is
 * decided by each binding's scope, not here.
 */
package com.jalvito.sprt.ui.home.notification.messages.newchat.container;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalvito.sprt.service.common.GlobalError;
import com.jalvito.sprt.ui.common.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import io.reactivex.processors.PublishProcessor;

import javax.inject.Provider;

public final class NewChatActivity_MembersInjector implements MembersInjector<NewChatActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * This injector serves platform android.app.Fragment instances, apart from the androidx injector
   * above. The activity's superclass keeps both.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Supplies the PublishProcessor<GlobalError> stored by the base activity. Sharing it with other
   * screens depends on the binding's scope.
   */
  private final Provider<PublishProcessor<GlobalError>> globalErrorProvider;

  public NewChatActivity_MembersInjector(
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
   * Static equivalent of the constructor, returning the instance typed as MembersInjector.
   */
  public static MembersInjector<NewChatActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PublishProcessor<GlobalError>> globalErrorProvider) {
    return new NewChatActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        viewModelFactoryProvider,
        globalErrorProvider);
  }

  /**
   * Superclass fields are assigned before BaseActivity's. A Provider that throws leaves every
   * later field unassigned.
   */
  @Override
  public void injectMembers(NewChatActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectGlobalError(instance, globalErrorProvider.get());
  }
}
