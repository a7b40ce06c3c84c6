/*
 * Fills the injected members of a TicketsActivity. The constructor and create only store four
 * Providers, and nothing is resolved until injectMembers runs. That method then calls get() once
 * on each provider and passes each result to a static helper.
 * DaggerAppCompatActivity_MembersInjector sets the two fragment injectors, and
 * BaseActivity_MembersInjector sets the view model factory and the GlobalError processor. Each
 * call therefore sets every member afresh, in a fixed order.
 */
package com.jalvito.sprt.ui.events.eventdetails.tickets;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalvito.sprt.service.common.GlobalError;
import com.jalvito.sprt.ui.common.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import io.reactivex.processors.PublishProcessor;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TicketsActivity_MembersInjector implements MembersInjector<TicketsActivity> {
  // Injector for androidx support fragments hosted by the activity. It is kept separate from the
  // platform fragment injector in the next field.
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  // Fully qualified because the short name Fragment already refers to the androidx class imported
  // above.
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  // Supplies the ViewModelProvider.Factory the activity uses to obtain view models such as the one
  // built by TicketsActivityViewModel_Factory.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  // RxJava PublishProcessor of GlobalError values. The activity receives whatever instance this
  // provider returns, so sharing it with other screens depends on that binding's scope.
  private final Provider<PublishProcessor<GlobalError>> globalErrorProvider;

  public TicketsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PublishProcessor<GlobalError>> globalErrorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.globalErrorProvider = globalErrorProvider;
  }

  public static MembersInjector<TicketsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PublishProcessor<GlobalError>> globalErrorProvider) {
    return new TicketsActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, viewModelFactoryProvider, globalErrorProvider);
  }

  @Override
  public void injectMembers(TicketsActivity instance) {
    // The fragment injectors are set first and the base-activity members afterwards. Each provider
    // is asked exactly once per injectMembers call.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    // These two helpers belong to the base activity, so every activity injector that extends it
    // repeats this pair of calls.
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectGlobalError(instance, globalErrorProvider.get());
  }
}
