/*
 * Declares how OnboardingEventDetailsFinishProfileFragment receives its dependencies. A
 * FragmentScope subcomponent built on OnboardingEventDetailsFinishProfileFragmentModule is
 * attached to this module, and its builder is bound, as an AndroidInjector factory, into a map
 * keyed by the fragment class. A dispatching injector looks up that key when the fragment is
 * injected and uses the builder to create the subcomponent.
 */
package com.jalvito.sprt.ui.events.eventdetails.onboarding.container;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.events.eventdetails.onboarding.finishprofile.OnboardingEventDetailsFinishProfileFragment;
import com.jalvito.sprt.ui.events.eventdetails.onboarding.finishprofile.OnboardingEventDetailsFinishProfileFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = OnboardingEventDetailsActivityModule_OnboardingEventDetailsFinishProfileFragmentInjector.OnboardingEventDetailsFinishProfileFragmentSubcomponent.class)
public abstract class OnboardingEventDetailsActivityModule_OnboardingEventDetailsFinishProfileFragmentInjector {
  /**
   * With its constructor private, the declaration-only module cannot be instantiated.
   */
  private OnboardingEventDetailsActivityModule_OnboardingEventDetailsFinishProfileFragmentInjector() {}

  @Binds
  @IntoMap
  @FragmentKey(OnboardingEventDetailsFinishProfileFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(OnboardingEventDetailsFinishProfileFragmentSubcomponent.Builder builder);

  /**
   * Scoped bindings from the finish-profile module live as long as this subcomponent, which is
   * created for each injected fragment.
   */
  @FragmentScope
  @Subcomponent(modules = OnboardingEventDetailsFinishProfileFragmentModule.class)
  public interface OnboardingEventDetailsFinishProfileFragmentSubcomponent extends AndroidInjector<OnboardingEventDetailsFinishProfileFragment> {
    @Subcomponent.Builder
    public abstract class Builder extends AndroidInjector.Builder<OnboardingEventDetailsFinishProfileFragment> {}
  }
}
