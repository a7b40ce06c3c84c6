/*
 * Registers EventsSectionFragment with the main activity's fragment injector map. A
 * fragment-scoped subcomponent that uses EventsSectionFragmentModule is declared, and its Builder
 * is bound as the injector factory under the EventsSectionFragment class key.
 */
package com.jalvito.sprt.ui.main;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.events.eventssection.EventsSectionFragment;
import com.jalvito.sprt.ui.events.eventssection.EventsSectionFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = MainActivityModule_EventsSectionsFragmentInjector.EventsSectionFragmentSubcomponent.class
)
public abstract class MainActivityModule_EventsSectionsFragmentInjector {
  /**
   * The private constructor stops subclassing of this declarations-only module.
   */
  private MainActivityModule_EventsSectionsFragmentInjector() {}

  /**
   * The class name says "Sections" but the key and subcomponent are for EventsSectionFragment;
   * lookups go by this key, so a duplicate key in one component fails when the graph is built.
   */
  @Binds
  @IntoMap
  @FragmentKey(EventsSectionFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(EventsSectionFragmentSubcomponent.Builder builder);

  /**
   * FragmentScope bindings from EventsSectionFragmentModule are created once per subcomponent,
   * which means once per injected fragment.
   */
  @FragmentScope
  @Subcomponent(
      modules = EventsSectionFragmentModule.class
  )
  public interface EventsSectionFragmentSubcomponent extends AndroidInjector<EventsSectionFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EventsSectionFragment> {}
  }
}
