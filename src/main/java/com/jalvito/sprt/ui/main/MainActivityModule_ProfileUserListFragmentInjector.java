/*
 * Registers ProfileUserListFragment with the main activity's fragment injector map. A
 * fragment-scoped subcomponent built from ProfileUserListFragmentModule is declared, and its
 * Builder is bound as the injector factory under the ProfileUserListFragment class key.
 */
package com.jalvito.sprt.ui.main;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.profile.userlist.ProfileUserListFragment;
import com.jalvito.sprt.ui.profile.userlist.ProfileUserListFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = MainActivityModule_ProfileUserListFragmentInjector.ProfileUserListFragmentSubcomponent.class
)
public abstract class MainActivityModule_ProfileUserListFragmentInjector {
  /**
   * The private constructor prevents subclassing of this annotation-only module.
   */
  private MainActivityModule_ProfileUserListFragmentInjector() {}

  /**
   * The fragment class is the map key; a second entry for it in one component is rejected when the
   * graph is built.
   */
  @Binds
  @IntoMap
  @FragmentKey(ProfileUserListFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ProfileUserListFragmentSubcomponent.Builder builder);

  /**
   * FragmentScope bindings from ProfileUserListFragmentModule exist once per subcomponent, and
   * each injected user-list fragment gets its own subcomponent.
   */
  @FragmentScope
  @Subcomponent(
      modules = ProfileUserListFragmentModule.class
  )
  public interface ProfileUserListFragmentSubcomponent extends AndroidInjector<ProfileUserListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProfileUserListFragment> {}
  }
}
