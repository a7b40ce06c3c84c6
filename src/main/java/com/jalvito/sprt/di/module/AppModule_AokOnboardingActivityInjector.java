/*
 * Prepares injection for AokOnboardingActivity through a dedicated subcomponent whose bindings
 * come from AokOnboardingActivityModule. Its builder is registered under the activity's class key,
 * so the activity injector can find the builder, create the subcomponent and inject the activity.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.di.scope.ActivityScope;
import com.jalvito.sprt.ui.home.aok.onboarding.AokOnboardingActivity;
import com.jalvito.sprt.ui.home.aok.onboarding.AokOnboardingActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_AokOnboardingActivityInjector.AokOnboardingActivitySubcomponent.class)
public abstract class AppModule_AokOnboardingActivityInjector {
  private AppModule_AokOnboardingActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(AokOnboardingActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AokOnboardingActivitySubcomponent.Builder builder);

  @ActivityScope
  @Subcomponent(modules = AokOnboardingActivityModule.class)
  public interface AokOnboardingActivitySubcomponent extends AndroidInjector<AokOnboardingActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AokOnboardingActivity> {}
  }
}
