/*
 * Fills the injectable fields of an EventParticipantsInviteActivity from five providers: the
 * support and framework fragment injectors used by DaggerAppCompatActivity, the view model factory
 * and global error processor used by BaseActivity, and a BranchManager that belongs to the
 * activity itself. The constructor and create() only capture the providers. Nothing is fetched
 * until injectMembers runs, which calls each provider's get() once and passes the values to the
 * base types' static inject helpers before setting the activity's own field.
 */
package com.jalvito.sprt.ui.events.eventparticipants.invite;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalvito.sprt.service.branch.BranchManager;
import com.jalvito.sprt.service.common.GlobalError;
import com.jalvito.sprt.ui.common.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import io.reactivex.processors.PublishProcessor;

import javax.inject.Provider;

public final class EventParticipantsInviteActivity_MembersInjector implements MembersInjector<EventParticipantsInviteActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PublishProcessor<GlobalError>> globalErrorProvider;

  private final Provider<BranchManager> branchManagerProvider;

  /**
   * Stores the providers without calling them, so building this injector resolves no dependency
   * yet.
   */
  public EventParticipantsInviteActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PublishProcessor<GlobalError>> globalErrorProvider,
      Provider<BranchManager> branchManagerProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.globalErrorProvider = globalErrorProvider;
    this.branchManagerProvider = branchManagerProvider;
  }

  public static MembersInjector<EventParticipantsInviteActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PublishProcessor<GlobalError>> globalErrorProvider,
      Provider<BranchManager> branchManagerProvider) {
    return new EventParticipantsInviteActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, viewModelFactoryProvider, globalErrorProvider, branchManagerProvider);
  }

  /**
   * Fields are filled from the most basic type upward: DaggerAppCompatActivity's injectors, then
   * BaseActivity's factory and error processor, then branchManager. The assignments do not read
   * one another. Each provider is asked once per call, so injecting two activities asks each
   * provider twice.
   */
  @Override
  public void injectMembers(EventParticipantsInviteActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectGlobalError(instance, globalErrorProvider.get());
    injectBranchManager(instance, branchManagerProvider.get());
  }

  /**
   * Static so the field can be set from a ready value without a provider. The direct assignment
   * requires branchManager to be visible from this package, and a null argument is stored as is.
   */
  public static void injectBranchManager(EventParticipantsInviteActivity instance,
      BranchManager branchManager) {
    instance.branchManager = branchManager;
  }
}
