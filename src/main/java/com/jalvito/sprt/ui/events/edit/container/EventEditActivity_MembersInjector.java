/*
 * Sets the four injected fields an EventEditActivity inherits from its base classes. The
 * constructor or create only stores the providers. injectMembers reads each provider once per call
 * and passes the support and framework fragment injectors to the DaggerAppCompatActivity setters.
 * It then passes the view-model factory and the GlobalError processor to the BaseActivity setters.
 * The fields stay unset until injectMembers has run on the activity instance.
 */
package com.jalvito.sprt.ui.events.edit.container;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalvito.sprt.service.common.GlobalError;
import com.jalvito.sprt.ui.common.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import io.reactivex.processors.PublishProcessor;

import javax.inject.Provider;

public final class EventEditActivity_MembersInjector implements MembersInjector<EventEditActivity> {
  /**
   * Supplies the dispatcher for androidx fragments hosted by this activity.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Supplies the dispatcher for fragments of the platform android.app.Fragment type, which is
   * unrelated to the androidx class and so needs its own injector.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Supplies the processor through which GlobalError values reach the activity; a PublishProcessor
   * emits only to subscribers present at emission time, so errors pushed before the activity
   * subscribes are not replayed to it.
   */
  private final Provider<PublishProcessor<GlobalError>> globalErrorProvider;

  public EventEditActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PublishProcessor<GlobalError>> globalErrorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.globalErrorProvider = globalErrorProvider;
  }

  public static MembersInjector<EventEditActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PublishProcessor<GlobalError>> globalErrorProvider) {
    return new EventEditActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        viewModelFactoryProvider,
        globalErrorProvider);
  }

  /**
   * Each provider's get is invoked here rather than in the constructor, so a new or scoped value
   * is fetched per injected activity.
   */
  @Override
  public void injectMembers(EventEditActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectGlobalError(instance, globalErrorProvider.get());
  }
}
