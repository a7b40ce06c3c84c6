/*
 * Registers EventAddScheduleFragment with Android injection. The @Binds @IntoMap method stores the
 * subcomponent's Builder in the fragment-injector map under the fragment's class key, so a
 * DispatchingAndroidInjector can find it when that fragment requests injection. The subcomponent
 * is @FragmentScope and draws its bindings from EventAddScheduleFragmentModule.
 */
package com.jalvito.sprt.ui.events.add;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.events.add.schedule.EventAddScheduleFragment;
import com.jalvito.sprt.ui.events.add.schedule.EventAddScheduleFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/** Binds the injector factory of {@link EventAddScheduleFragment} to its subcomponent builder. */
@dagger.Module(subcomponents = EventAddActivityModule_EventAddScheduleFragmentInjector.EventAddScheduleFragmentSubcomponent.class)
public abstract class EventAddActivityModule_EventAddScheduleFragmentInjector {
  /**
   * Only abstract binding declarations live here, so the class is never instantiated.
   */
  private EventAddActivityModule_EventAddScheduleFragmentInjector() {}

  @Binds
  @IntoMap
  @FragmentKey(EventAddScheduleFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      EventAddScheduleFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent(modules = EventAddScheduleFragmentModule.class)
  public interface EventAddScheduleFragmentSubcomponent extends AndroidInjector<EventAddScheduleFragment> {
    /**
     * AndroidInjector.Builder supplies the fragment instance to this builder before the
     * subcomponent is built.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EventAddScheduleFragment> {}
  }
}
