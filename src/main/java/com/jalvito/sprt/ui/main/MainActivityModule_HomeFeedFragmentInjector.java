/*
 * Makes HomeFeedFragment injectable from the main activity. The module declares a fragment-scoped
 * subcomponent using HomeFeedFragmentModule and binds its Builder into the fragment injector map
 * under the HomeFeedFragment class.
 */
package com.jalvito.sprt.ui.main;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.home.HomeFeedFragment;
import com.jalvito.sprt.ui.home.HomeFeedFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = MainActivityModule_HomeFeedFragmentInjector.HomeFeedFragmentSubcomponent.class
)
public abstract class MainActivityModule_HomeFeedFragmentInjector {
  /**
   * Private to prevent subclassing; the module is only a carrier of annotations.
   */
  private MainActivityModule_HomeFeedFragmentInjector() {}

  /**
   * One map entry per fragment class; a second entry with the HomeFeedFragment key fails when the
   * graph is built.
   */
  @Binds
  @IntoMap
  @FragmentKey(HomeFeedFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(HomeFeedFragmentSubcomponent.Builder builder);

  /**
   * Each HomeFeedFragment injection builds its own subcomponent, so scoped bindings are not shared
   * between instances.
   */
  @FragmentScope
  @Subcomponent(
      modules = HomeFeedFragmentModule.class
  )
  public interface HomeFeedFragmentSubcomponent extends AndroidInjector<HomeFeedFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HomeFeedFragment> {}
  }
}
