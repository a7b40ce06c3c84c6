/*
 * Tells the injection framework how to inject OnboardingEventDetailsFillDataFragment. It declares
 * a subcomponent in FragmentScope that is configured by
 * OnboardingEventDetailsFillDataFragmentModule, and places the subcomponent's builder into a map
 * of injector factories under the fragment's class. When such a fragment asks to be injected, a
 * dispatcher finds this builder by class and creates the subcomponent.
 */
package com.jalvito.sprt.ui.events.eventdetails.onboarding.container;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.events.eventdetails.onboarding.filldata.OnboardingEventDetailsFillDataFragment;
import com.jalvito.sprt.ui.events.eventdetails.onboarding.filldata.OnboardingEventDetailsFillDataFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = OnboardingEventDetailsActivityModule_OnboardingEventDetailsFillDataFragmentInjector.OnboardingEventDetailsFillDataFragmentSubcomponent.class)
public abstract class OnboardingEventDetailsActivityModule_OnboardingEventDetailsFillDataFragmentInjector {
  /**
   * The module is only a set of declarations, so it cannot be instantiated.
   */
  private OnboardingEventDetailsActivityModule_OnboardingEventDetailsFillDataFragmentInjector() {}

  @Binds
  @IntoMap
  @FragmentKey(OnboardingEventDetailsFillDataFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(OnboardingEventDetailsFillDataFragmentSubcomponent.Builder builder);

  /**
   * FragmentScope gives scoped bindings in the fill-data module one instance per subcomponent, and
   * so per injected fragment.
   */
  @FragmentScope
  @Subcomponent(modules = OnboardingEventDetailsFillDataFragmentModule.class)
  public interface OnboardingEventDetailsFillDataFragmentSubcomponent extends AndroidInjector<OnboardingEventDetailsFillDataFragment> {
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<OnboardingEventDetailsFillDataFragment> {}
  }
}
