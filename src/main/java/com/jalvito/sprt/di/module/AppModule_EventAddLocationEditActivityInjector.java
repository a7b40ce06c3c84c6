/*
 * Sets up injection for EventAddLocationEditActivity. The nested subcomponent takes its bindings
 * from EventAddLocationEditActivityModule and is marked with activity scope. Its builder goes into
 * the activity injector map under the activity class, so injecting that activity creates this
 * subcomponent and fills its fields.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.di.scope.ActivityScope;
import com.jalvito.sprt.ui.events.add.location.edit.EventAddLocationEditActivity;
import com.jalvito.sprt.ui.events.add.location.edit.EventAddLocationEditActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_EventAddLocationEditActivityInjector.EventAddLocationEditActivitySubcomponent.class)
public abstract class AppModule_EventAddLocationEditActivityInjector {
  private AppModule_EventAddLocationEditActivityInjector() {}

  /**
   * Without this map entry the activity class would have no injector factory to look up.
   */
  @Binds
  @IntoMap
  @ActivityKey(EventAddLocationEditActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(EventAddLocationEditActivitySubcomponent.Builder builder);

  @ActivityScope
  @Subcomponent(modules = EventAddLocationEditActivityModule.class)
  public interface EventAddLocationEditActivitySubcomponent extends AndroidInjector<EventAddLocationEditActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EventAddLocationEditActivity> {}
  }
}
