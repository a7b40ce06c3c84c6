/*
 * Registers EventDetailsFragment for injection under the main activity. It declares a
 * fragment-scoped subcomponent built from EventDetailsFragmentModule and binds that subcomponent's
 * Builder as the AndroidInjector.Factory keyed by the EventDetailsFragment class.
 */
package com.jalvito.sprt.ui.main;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.events.eventdetails.EventDetailsFragment;
import com.jalvito.sprt.ui.events.eventdetails.EventDetailsFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = MainActivityModule_EventDetailsFragmentInjector.EventDetailsFragmentSubcomponent.class
)
public abstract class MainActivityModule_EventDetailsFragmentInjector {
  /**
   * The private constructor blocks subclassing, so the class serves only as a holder of binding
   * declarations.
   */
  private MainActivityModule_EventDetailsFragmentInjector() {}

  /**
   * The map key is the fragment class, so a second entry with the same key in one component is
   * rejected as a duplicate when the graph is built.
   */
  @Binds
  @IntoMap
  @FragmentKey(EventDetailsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(EventDetailsFragmentSubcomponent.Builder builder);

  /**
   * FragmentScope ties scoped bindings in the fragment module to one subcomponent; each injection
   * builds a new subcomponent, so such bindings are not shared between fragments.
   */
  @FragmentScope
  @Subcomponent(
      modules = EventDetailsFragmentModule.class
  )
  public interface EventDetailsFragmentSubcomponent extends AndroidInjector<EventDetailsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EventDetailsFragment> {}
  }
}
