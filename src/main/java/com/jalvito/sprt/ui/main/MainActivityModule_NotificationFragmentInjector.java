/*
 * Wires NotificationFragment into the main activity's fragment injection. A fragment-scoped
 * subcomponent using NotificationFragmentModule is declared here, and its Builder is bound as the
 * AndroidInjector.Factory under the NotificationFragment class key.
 */
package com.jalvito.sprt.ui.main;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.home.notification.notifications.NotificationFragment;
import com.jalvito.sprt.ui.home.notification.notifications.NotificationFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = MainActivityModule_NotificationFragmentInjector.NotificationFragmentSubcomponent.class
)
public abstract class MainActivityModule_NotificationFragmentInjector {
  /**
   * Private so this declarations-only module cannot be subclassed.
   */
  private MainActivityModule_NotificationFragmentInjector() {}

  /**
   * Injecting a NotificationFragment looks up this entry by class; two bindings with the same key
   * in one component fail when the graph is built.
   */
  @Binds
  @IntoMap
  @FragmentKey(NotificationFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(NotificationFragmentSubcomponent.Builder builder);

  /**
   * A new subcomponent per injected fragment means FragmentScope bindings from
   * NotificationFragmentModule are never shared between two notification fragments.
   */
  @FragmentScope
  @Subcomponent(
      modules = NotificationFragmentModule.class
  )
  public interface NotificationFragmentSubcomponent extends AndroidInjector<NotificationFragment> {
    /**
     * The Builder is seeded with the fragment being injected, which becomes available inside the
     * subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NotificationFragment> {}
  }
}
