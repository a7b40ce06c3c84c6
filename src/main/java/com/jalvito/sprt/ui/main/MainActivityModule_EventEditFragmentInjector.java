/*
 * Makes EventEditFragment injectable from the main activity's component. A fragment-scoped
 * subcomponent using EventEditFragmentModule is declared here, and its Builder is bound into the
 * fragment injector map under the EventEditFragment class key.
 */
package com.jalvito.sprt.ui.main;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.events.edit.EventEditFragment;
import com.jalvito.sprt.ui.events.edit.EventEditFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = MainActivityModule_EventEditFragmentInjector.EventEditFragmentSubcomponent.class
)
public abstract class MainActivityModule_EventEditFragmentInjector {
  /**
   * Private so the abstract module can never be subclassed; it holds declarations only.
   */
  private MainActivityModule_EventEditFragmentInjector() {}

  /**
   * The Builder is returned for this key whenever an EventEditFragment is injected; two entries
   * with the same key fail when the graph is built.
   */
  @Binds
  @IntoMap
  @FragmentKey(EventEditFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(EventEditFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent(
      modules = EventEditFragmentModule.class
  )
  public interface EventEditFragmentSubcomponent extends AndroidInjector<EventEditFragment> {
    /**
     * The Builder is seeded with the fragment instance, which becomes available inside the
     * subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EventEditFragment> {}
  }
}
