/*
 * Tells Dagger how to inject an EventFiltersFragment: a fragment-scoped subcomponent that installs
 * EventFiltersModule. Its builder is bound into the map of injector factories keyed by fragment
 * class, and a DispatchingAndroidInjector picks the EventFiltersFragment entry from that map.
 */
package com.jalvito.sprt.ui.events.filters.container;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.events.filters.EventFiltersFragment;
import com.jalvito.sprt.ui.events.filters.EventFiltersModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = EventFiltersActivityModule_EventFiltersFragmentInjector.EventFiltersFragmentSubcomponent.class
)
public abstract class EventFiltersActivityModule_EventFiltersFragmentInjector {
  /**
   * The module only declares bindings, so it is never instantiated.
   */
  private EventFiltersActivityModule_EventFiltersFragmentInjector() {}

  /**
   * The Builder extends AndroidInjector.Builder, which is an AndroidInjector.Factory, so it can be
   * bound as the factory for this key.
   */
  @Binds
  @IntoMap
  @FragmentKey(EventFiltersFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      EventFiltersFragmentSubcomponent.Builder builder);

  @Subcomponent(
    modules = {
      EventFiltersModule.class
    }
  )
  @FragmentScope
  public interface EventFiltersFragmentSubcomponent extends AndroidInjector<EventFiltersFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EventFiltersFragment> {}
  }
}
