/*
 * Registers EventAddRulesFragment with Android injection. The @Binds @IntoMap method stores the
 * subcomponent's Builder in the fragment-injector map under the fragment's class key, where a
 * DispatchingAndroidInjector looks it up when that fragment is injected. The subcomponent is
 * @FragmentScope and is configured by EventAddRulesFragmentModule.
 */
package com.jalvito.sprt.ui.events.add;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.events.add.rules.EventAddRulesFragment;
import com.jalvito.sprt.ui.events.add.rules.EventAddRulesFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/** Binds the injector factory of {@link EventAddRulesFragment} to its subcomponent builder. */
@dagger.Module(subcomponents = EventAddActivityModule_EventAddRulesFragmentInjector.EventAddRulesFragmentSubcomponent.class)
public abstract class EventAddActivityModule_EventAddRulesFragmentInjector {
  /**
   * The class only holds abstract bindings and is never instantiated.
   */
  private EventAddActivityModule_EventAddRulesFragmentInjector() {}

  @Binds
  @IntoMap
  @FragmentKey(EventAddRulesFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      EventAddRulesFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent(modules = EventAddRulesFragmentModule.class)
  public interface EventAddRulesFragmentSubcomponent extends AndroidInjector<EventAddRulesFragment> {
    /**
     * The fragment instance is bound into this builder through AndroidInjector.Builder before the
     * subcomponent is built.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EventAddRulesFragment> {}
  }
}
