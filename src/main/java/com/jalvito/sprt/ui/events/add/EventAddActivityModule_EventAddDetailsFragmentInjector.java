/*
 * Registers EventAddDetailsFragment with Android injection. The @Binds @IntoMap method stores the
 * subcomponent's Builder in the fragment-injector map under the fragment's class key, which lets a
 * DispatchingAndroidInjector locate it at injection time. The subcomponent is @FragmentScope and
 * takes its bindings from EventAddDetailsFragmentModule.
 */
package com.jalvito.sprt.ui.events.add;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.events.add.details.EventAddDetailsFragment;
import com.jalvito.sprt.ui.events.add.details.EventAddDetailsFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/** Binds the injector factory of {@link EventAddDetailsFragment} to its subcomponent builder. */
@dagger.Module(subcomponents = EventAddActivityModule_EventAddDetailsFragmentInjector.EventAddDetailsFragmentSubcomponent.class)
public abstract class EventAddActivityModule_EventAddDetailsFragmentInjector {
  /**
   * This holder for abstract bindings is never instantiated.
   */
  private EventAddActivityModule_EventAddDetailsFragmentInjector() {}

  @Binds
  @IntoMap
  @FragmentKey(EventAddDetailsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      EventAddDetailsFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent(modules = EventAddDetailsFragmentModule.class)
  public interface EventAddDetailsFragmentSubcomponent extends AndroidInjector<EventAddDetailsFragment> {
    /**
     * The builder receives the fragment instance through AndroidInjector.Builder before the
     * subcomponent is built.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EventAddDetailsFragment> {}
  }
}
