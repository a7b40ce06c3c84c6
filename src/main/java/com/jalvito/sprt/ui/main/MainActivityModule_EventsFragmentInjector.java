/*
 * Lets the main activity's component inject EventsFragment. The module declares a fragment-scoped
 * subcomponent built from EventsFragmentModule and maps its Builder, as an
 * AndroidInjector.Factory, to the EventsFragment class.
 */
package com.jalvito.sprt.ui.main;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.events.EventsFragment;
import com.jalvito.sprt.ui.events.EventsFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = MainActivityModule_EventsFragmentInjector.EventsFragmentSubcomponent.class
)
public abstract class MainActivityModule_EventsFragmentInjector {
  /**
   * Private, so the module cannot be subclassed; it carries binding declarations only.
   */
  private MainActivityModule_EventsFragmentInjector() {}

  /**
   * The fragment class is the map key; registering it twice in one component is rejected when the
   * graph is built.
   */
  @Binds
  @IntoMap
  @FragmentKey(EventsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(EventsFragmentSubcomponent.Builder builder);

  /**
   * A new subcomponent is built for every injected EventsFragment, so scoped bindings are not
   * shared across fragments.
   */
  @FragmentScope
  @Subcomponent(
      modules = EventsFragmentModule.class
  )
  public interface EventsFragmentSubcomponent extends AndroidInjector<EventsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EventsFragment> {}
  }
}
