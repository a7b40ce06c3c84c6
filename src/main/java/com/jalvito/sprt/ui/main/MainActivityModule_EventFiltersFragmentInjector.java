/*
 * Wires EventFiltersFragment into the main activity's injection. The module declares a
 * fragment-scoped subcomponent whose bindings come from EventFiltersModule, and binds its Builder
 * as the injector factory keyed by the EventFiltersFragment class.
 */
package com.jalvito.sprt.ui.main;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.events.filters.EventFiltersFragment;
import com.jalvito.sprt.ui.events.filters.EventFiltersModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = MainActivityModule_EventFiltersFragmentInjector.EventFiltersFragmentSubcomponent.class
)
public abstract class MainActivityModule_EventFiltersFragmentInjector {
  /**
   * A private constructor keeps the module from being subclassed; only its annotations matter.
   */
  private MainActivityModule_EventFiltersFragmentInjector() {}

  @Binds
  @IntoMap
  @FragmentKey(EventFiltersFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(EventFiltersFragmentSubcomponent.Builder builder);

  /**
   * Each filters fragment injection gets its own subcomponent, so FragmentScope bindings live as
   * long as that one fragment's injection graph.
   */
  @FragmentScope
  @Subcomponent(
      modules = EventFiltersModule.class
  )
  public interface EventFiltersFragmentSubcomponent extends AndroidInjector<EventFiltersFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EventFiltersFragment> {}
  }
}
