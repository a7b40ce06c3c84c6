/*
 * Injects a ShareEventFragment's fields once the fragment instance exists. injectMembers takes one
 * value from each of three providers. It sets the child fragment injector through the
 * DaggerFragment layer and the view model factory through the BaseFragment layer. The
 * BranchManager is written directly on the fragment's own field.
 */
package com.jalvito.sprt.ui.events.eventdetails.share;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalvito.sprt.service.branch.BranchManager;
import com.jalvito.sprt.ui.common.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ShareEventFragment_MembersInjector implements MembersInjector<ShareEventFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<BranchManager> branchManagerProvider;

  public ShareEventFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BranchManager> branchManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.branchManagerProvider = branchManagerProvider;
  }

  public static MembersInjector<ShareEventFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BranchManager> branchManagerProvider) {
    return new ShareEventFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider, branchManagerProvider);
  }

  @Override
  public void injectMembers(ShareEventFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The fragment's own field is set last, after all supertype fields.
    injectBranchManager(instance, branchManagerProvider.get());
  }

  /**
   * Assigns the field directly, so branchManager on ShareEventFragment cannot be private. Being
   * static, this method also lets callers inject a BranchManager they already hold, without going
   * through a provider.
   */
  public static void injectBranchManager(ShareEventFragment instance, BranchManager branchManager) {
    instance.branchManager = branchManager;
  }
}
