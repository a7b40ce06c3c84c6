/*
 * Lets the main activity's component inject ProfileFragment. The module declares a fragment-scoped
 * subcomponent built from ProfileFragmentModule and maps its Builder, as an injector factory, to
 * the ProfileFragment class.
 */
package com.jalvito.sprt.ui.main;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.profile.ProfileFragment;
import com.jalvito.sprt.ui.profile.ProfileFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = MainActivityModule_ProfileFragmentInjector.ProfileFragmentSubcomponent.class
)
public abstract class MainActivityModule_ProfileFragmentInjector {
  /**
   * Private, so the module cannot be subclassed; it holds declarations only.
   */
  private MainActivityModule_ProfileFragmentInjector() {}

  /**
   * Map entry keyed by ProfileFragment; a duplicate key in one component is rejected when the
   * graph is built.
   */
  @Binds
  @IntoMap
  @FragmentKey(ProfileFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ProfileFragmentSubcomponent.Builder builder);

  /**
   * Each ProfileFragment injection gets its own subcomponent, so scoped bindings are not shared
   * across profile fragments.
   */
  @FragmentScope
  @Subcomponent(
      modules = ProfileFragmentModule.class
  )
  public interface ProfileFragmentSubcomponent extends AndroidInjector<ProfileFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProfileFragment> {}
  }
}
