/*
 * Registers injection for EnterStartActivity. The declared subcomponent draws bindings from
 * EnterStartActivityModule and holds activity scope; its builder, bound into the activity injector
 * map under EnterStartActivity, is what that activity's injection creates and uses.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.di.scope.ActivityScope;
import com.jalvito.sprt.ui.enter.start.EnterStartActivity;
import com.jalvito.sprt.ui.enter.start.EnterStartActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_EnterStartActivityInjector.EnterStartActivitySubcomponent.class)
public abstract class AppModule_EnterStartActivityInjector {
  private AppModule_EnterStartActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(EnterStartActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(EnterStartActivitySubcomponent.Builder builder);

  @ActivityScope
  @Subcomponent(modules = EnterStartActivityModule.class)
  public interface EnterStartActivitySubcomponent extends AndroidInjector<EnterStartActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EnterStartActivity> {}
  }
}
