/*
 * Fills the four dependency fields of an EventsSearchActivity from providers. injectMembers reads
 * one value from each provider on every call. It sets the two fragment injectors through
 * DaggerAppCompatActivity's helper: one for androidx fragments, one for framework
 * android.app.Fragment. It then sets the view-model factory and a PublishProcessor of GlobalError
 * values through BaseActivity's helper.
 */
package com.jalvito.sprt.ui.events.search.container;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalvito.sprt.service.common.GlobalError;
import com.jalvito.sprt.ui.common.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import io.reactivex.processors.PublishProcessor;

import javax.inject.Provider;

public final class EventsSearchActivity_MembersInjector implements MembersInjector<EventsSearchActivity> {
  /**
   * Supplies the injector that dispatches injection to androidx fragments hosted by the activity.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Same role for framework fragments; the fully qualified name is needed because Fragment is
   * already imported from androidx.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Supplies the PublishProcessor carrying GlobalError values; whether each activity gets a shared
   * processor or a new one depends on the binding's scope.
   */
  private final Provider<PublishProcessor<GlobalError>> globalErrorProvider;

  public EventsSearchActivity_MembersInjector(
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
   * The argument order must match the constructor's. Swapping the two fragment injector providers
   * would not compile, because their type arguments differ even though the raw types are the same.
   */
  public static MembersInjector<EventsSearchActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PublishProcessor<GlobalError>> globalErrorProvider) {
    return new EventsSearchActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, viewModelFactoryProvider, globalErrorProvider);
  }

  @Override
  public void injectMembers(EventsSearchActivity instance) {
    // The two fragment injectors are set first, through the helper of the class that declares
    // them.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // PublishProcessor only delivers to current subscribers, so GlobalError values published
    // before the activity subscribes are not replayed to it.
    BaseActivity_MembersInjector.injectGlobalError(instance, globalErrorProvider.get());
  }
}
