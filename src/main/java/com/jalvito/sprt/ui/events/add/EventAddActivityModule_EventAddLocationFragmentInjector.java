/*
 * Registers EventAddLocationFragment with Android injection. The @Binds @IntoMap method stores the
 * subcomponent's Builder in the fragment-injector map under the fragment's class key, so a
 * DispatchingAndroidInjector can find the right builder when that fragment asks to be injected.
 * The subcomponent is @FragmentScope and uses EventAddLocationFragmentModule.
 */
package com.jalvito.sprt.ui.events.add;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.events.add.location.EventAddLocationFragment;
import com.jalvito.sprt.ui.events.add.location.EventAddLocationFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/** Binds the injector factory of {@link EventAddLocationFragment} to its subcomponent builder. */
@dagger.Module(subcomponents = EventAddActivityModule_EventAddLocationFragmentInjector.EventAddLocationFragmentSubcomponent.class)
public abstract class EventAddActivityModule_EventAddLocationFragmentInjector {
  /**
   * Only abstract binding declarations live here, so no instance is ever created.
   */
  private EventAddActivityModule_EventAddLocationFragmentInjector() {}

  /**
   * A second map entry with the EventAddLocationFragment class key would be rejected as a
   * duplicate.
   */
  @Binds
  @IntoMap
  @FragmentKey(EventAddLocationFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      EventAddLocationFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent(modules = EventAddLocationFragmentModule.class)
  public interface EventAddLocationFragmentSubcomponent extends AndroidInjector<EventAddLocationFragment> {
    /**
     * AndroidInjector.Builder seeds this builder with the fragment before the subcomponent is
     * built.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EventAddLocationFragment> {}
  }
}
