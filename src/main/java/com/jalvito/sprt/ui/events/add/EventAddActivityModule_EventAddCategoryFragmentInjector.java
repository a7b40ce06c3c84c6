/*
 * Registers EventAddCategoryFragment with Android injection. The @Binds @IntoMap method stores the
 * subcomponent's Builder in the fragment-injector map under the fragment's class key, so a
 * DispatchingAndroidInjector can find it when that fragment requests injection. The subcomponent
 * is @FragmentScope and draws its bindings from EventAddCategoryFragmentModule.
 */
package com.jalvito.sprt.ui.events.add;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.events.add.category.EventAddCategoryFragment;
import com.jalvito.sprt.ui.events.add.category.EventAddCategoryFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/** Binds the injector factory of {@link EventAddCategoryFragment} to its subcomponent builder. */
@dagger.Module(subcomponents = EventAddActivityModule_EventAddCategoryFragmentInjector.EventAddCategoryFragmentSubcomponent.class)
public abstract class EventAddActivityModule_EventAddCategoryFragmentInjector {
  /**
   * The class only carries abstract binding declarations and is never instantiated.
   */
  private EventAddActivityModule_EventAddCategoryFragmentInjector() {}

  @Binds
  @IntoMap
  @FragmentKey(EventAddCategoryFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      EventAddCategoryFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent(modules = EventAddCategoryFragmentModule.class)
  public interface EventAddCategoryFragmentSubcomponent extends AndroidInjector<EventAddCategoryFragment> {
    /**
     * AndroidInjector.Builder seeds the builder with the fragment instance before the subcomponent
     * is built.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EventAddCategoryFragment> {}
  }
}
