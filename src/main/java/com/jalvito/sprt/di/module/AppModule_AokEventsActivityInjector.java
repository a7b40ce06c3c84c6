/*
 * Adds AokEventsActivity to the map of activity injector factories. The map key is the activity
 * class and the value is the builder of a subcomponent that uses AokEventsActivityModule, so
 * injecting that activity builds the subcomponent and fills its fields.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.di.scope.ActivityScope;
import com.jalvito.sprt.ui.home.aok.events.AokEventsActivity;
import com.jalvito.sprt.ui.home.aok.events.AokEventsActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_AokEventsActivityInjector.AokEventsActivitySubcomponent.class)
public abstract class AppModule_AokEventsActivityInjector {
  private AppModule_AokEventsActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(AokEventsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AokEventsActivitySubcomponent.Builder builder);

  @ActivityScope
  @Subcomponent(modules = AokEventsActivityModule.class)
  public interface AokEventsActivitySubcomponent extends AndroidInjector<AokEventsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AokEventsActivity> {}
  }
}
