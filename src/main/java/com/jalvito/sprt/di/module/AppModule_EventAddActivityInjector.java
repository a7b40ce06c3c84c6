/*
 * Declares a subcomponent for EventAddActivity that uses EventAddActivityModule and activity
 * scope, and registers its builder in the activity injector map keyed by the activity class. A
 * lookup by that class builds the subcomponent and injects the activity.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.di.scope.ActivityScope;
import com.jalvito.sprt.ui.events.add.EventAddActivity;
import com.jalvito.sprt.ui.events.add.EventAddActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_EventAddActivityInjector.EventAddActivitySubcomponent.class)
public abstract class AppModule_EventAddActivityInjector {
  private AppModule_EventAddActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(EventAddActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(EventAddActivitySubcomponent.Builder builder);

  @ActivityScope
  @Subcomponent(modules = EventAddActivityModule.class)
  public interface EventAddActivitySubcomponent extends AndroidInjector<EventAddActivity> {
    /**
     * The builder takes the activity instance and returns the built subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EventAddActivity> {}
  }
}
