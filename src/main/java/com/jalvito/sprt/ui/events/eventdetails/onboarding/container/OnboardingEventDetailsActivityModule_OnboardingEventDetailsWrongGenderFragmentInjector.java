/*
 * Wires up injection for OnboardingEventDetailsWrongGenderFragment. The module names a
 * FragmentScope subcomponent that uses OnboardingEventDetailsWrongGenderFragmentModule, and binds
 * that subcomponent's builder as an injector factory in a map keyed by the fragment class. At
 * injection time a dispatcher picks the builder by the fragment's class, builds the subcomponent
 * and injects the fragment through it.
 */
package com.jalvito.sprt.ui.events.eventdetails.onboarding.container;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.events.eventdetails.onboarding.wronggender.OnboardingEventDetailsWrongGenderFragment;
import com.jalvito.sprt.ui.events.eventdetails.onboarding.wronggender.OnboardingEventDetailsWrongGenderFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = OnboardingEventDetailsActivityModule_OnboardingEventDetailsWrongGenderFragmentInjector.OnboardingEventDetailsWrongGenderFragmentSubcomponent.class)
public abstract class OnboardingEventDetailsActivityModule_OnboardingEventDetailsWrongGenderFragmentInjector {
  /**
   * The constructor is private, so the module serves only as declarations and is never
   * instantiated.
   */
  private OnboardingEventDetailsActivityModule_OnboardingEventDetailsWrongGenderFragmentInjector() {}

  /**
   * This adds one map entry keyed by the wrong-gender fragment class, and its value is the
   * subcomponent builder.
   */
  @Binds
  @IntoMap
  @FragmentKey(OnboardingEventDetailsWrongGenderFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(OnboardingEventDetailsWrongGenderFragmentSubcomponent.Builder builder);

  /**
   * FragmentScope ties scoped bindings from the wrong-gender module to one subcomponent, and so to
   * one fragment.
   */
  @FragmentScope
  @Subcomponent(modules = OnboardingEventDetailsWrongGenderFragmentModule.class)
  public interface OnboardingEventDetailsWrongGenderFragmentSubcomponent extends AndroidInjector<OnboardingEventDetailsWrongGenderFragment> {
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<OnboardingEventDetailsWrongGenderFragment> {}
  }
}
