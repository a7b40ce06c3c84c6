/*
 * Connects AokSelectorActivity to its own injection subcomponent, which takes bindings from
 * AokSelectorActivityModule. The subcomponent builder is bound into the activity injector map
 * under the activity class, and that entry is what the map lookup uses when the activity requests
 * injection.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.di.scope.ActivityScope;
import com.jalvito.sprt.ui.home.aok.selector.AokSelectorActivity;
import com.jalvito.sprt.ui.home.aok.selector.AokSelectorActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_AokSelectorActivityInjector.AokSelectorActivitySubcomponent.class)
public abstract class AppModule_AokSelectorActivityInjector {
  private AppModule_AokSelectorActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(AokSelectorActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AokSelectorActivitySubcomponent.Builder builder);

  @ActivityScope
  @Subcomponent(modules = AokSelectorActivityModule.class)
  public interface AokSelectorActivitySubcomponent extends AndroidInjector<AokSelectorActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AokSelectorActivity> {}
  }
}
