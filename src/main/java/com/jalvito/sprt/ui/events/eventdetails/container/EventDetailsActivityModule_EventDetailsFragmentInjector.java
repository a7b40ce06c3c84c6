/*
 * Registers how EventDetailsFragment is injected. It declares a fragment-scoped subcomponent that
 * uses EventDetailsFragmentModule, and binds that subcomponent's builder into a map keyed by the
 * fragment class. A dispatching injector can then find the builder by the fragment's class and
 * create a subcomponent to inject it.
 */
package com.jalvito.sprt.ui.events.eventdetails.container;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.events.eventdetails.EventDetailsFragment;
import com.jalvito.sprt.ui.events.eventdetails.EventDetailsFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = EventDetailsActivityModule_EventDetailsFragmentInjector.EventDetailsFragmentSubcomponent.class)
public abstract class EventDetailsActivityModule_EventDetailsFragmentInjector {
  /**
   * The private constructor keeps this declaration-only module from being instantiated.
   */
  private EventDetailsActivityModule_EventDetailsFragmentInjector() {}

  @Binds
  @IntoMap
  @FragmentKey(EventDetailsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(EventDetailsFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent(modules = EventDetailsFragmentModule.class)
  public interface EventDetailsFragmentSubcomponent extends AndroidInjector<EventDetailsFragment> {
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<EventDetailsFragment> {}
  }
}
