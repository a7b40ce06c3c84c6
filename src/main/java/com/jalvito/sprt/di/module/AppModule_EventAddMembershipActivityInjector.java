/*
 * Registers injection for EventAddMembershipActivity: a subcomponent built from
 * EventAddMembershipActivityModule, with its builder bound into the activity injector map under
 * the activity class, so a lookup by that class creates the subcomponent and injects the activity.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.ui.events.add.details.membership.EventAddMembershipActivity;
import com.jalvito.sprt.ui.events.add.details.membership.EventAddMembershipActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_EventAddMembershipActivityInjector.EventAddMembershipActivitySubcomponent.class)
public abstract class AppModule_EventAddMembershipActivityInjector {
  private AppModule_EventAddMembershipActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(EventAddMembershipActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(EventAddMembershipActivitySubcomponent.Builder builder);

  /**
   * With no scope annotation, this subcomponent can hold only unscoped bindings, and each of them
   * is created anew on every request.
   */
  @Subcomponent(modules = EventAddMembershipActivityModule.class)
  public interface EventAddMembershipActivitySubcomponent extends AndroidInjector<EventAddMembershipActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EventAddMembershipActivity> {}
  }
}
