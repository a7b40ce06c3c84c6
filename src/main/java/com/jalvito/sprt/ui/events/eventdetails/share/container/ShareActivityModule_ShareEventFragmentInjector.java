/*
 * Registers a Dagger subcomponent that injects ShareEventFragment, keyed by the fragment class in
 * the map of AndroidInjector factories. When injection is requested for a ShareEventFragment, the
 * dispatching injector finds this key and uses the subcomponent Builder as the factory. It then
 * builds a FragmentScope subcomponent carrying ShareEventFragmentModule's bindings.
 */
package com.jalvito.sprt.ui.events.eventdetails.share.container;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.events.eventdetails.share.ShareEventFragment;
import com.jalvito.sprt.ui.events.eventdetails.share.ShareEventFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ShareActivityModule_ShareEventFragmentInjector.ShareEventFragmentSubcomponent.class
)
public abstract class ShareActivityModule_ShareEventFragmentInjector {
  /**
   * The module is never instantiated, because its only binding is abstract.
   */
  private ShareActivityModule_ShareEventFragmentInjector() {}

  @Binds
  @IntoMap
  @FragmentKey(ShareEventFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ShareEventFragmentSubcomponent.Builder builder);

  /**
   * A new subcomponent is built for each injected fragment, so FragmentScope bindings live per
   * fragment instance.
   */
  @FragmentScope
  @Subcomponent(
      modules = ShareEventFragmentModule.class
  )
  public interface ShareEventFragmentSubcomponent extends AndroidInjector<ShareEventFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ShareEventFragment> {}
  }
}
