/*
 * Tells the dispatching injector how to build an injector for EventsSearchFragment. The abstract
 * module declares a fragment-scoped subcomponent that uses EventsSearchFragmentModule. It binds
 * that subcomponent's builder into the map of fragment injector factories, keyed by the fragment
 * class.
 */
package com.jalvito.sprt.ui.events.search.container;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.events.search.EventsSearchFragment;
import com.jalvito.sprt.ui.events.search.EventsSearchFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = EventsSearchActivityModule_EventsSearchFragmentInjector.EventsSearchFragmentSubcomponent.class
)
public abstract class EventsSearchActivityModule_EventsSearchFragmentInjector {
  /**
   * The module is never instantiated; it only carries binding declarations.
   */
  private EventsSearchActivityModule_EventsSearchFragmentInjector() {}

  @Binds
  @IntoMap
  @FragmentKey(EventsSearchFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      EventsSearchFragmentSubcomponent.Builder builder);

  /**
   * Scoped bindings from EventsSearchFragmentModule live as long as one subcomponent, that is, one
   * injected fragment.
   */
  @FragmentScope
  @Subcomponent(
      modules = {
          EventsSearchFragmentModule.class
      }
  )
  public interface EventsSearchFragmentSubcomponent extends AndroidInjector<EventsSearchFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EventsSearchFragment> {
    }
  }
}
