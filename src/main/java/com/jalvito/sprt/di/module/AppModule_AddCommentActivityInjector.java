/*
 * Registers how AddCommentActivity is injected. The module declares a subcomponent built from
 * AddCommentActivityModule, and the @Binds method places that subcomponent's builder in the
 * activity injector map. A lookup keyed by AddCommentActivity then creates the subcomponent and
 * injects the activity.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.di.scope.ActivityScope;
import com.jalvito.sprt.ui.events.eventdetails.addcomment.AddCommentActivity;
import com.jalvito.sprt.ui.events.eventdetails.addcomment.AddCommentActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_AddCommentActivityInjector.AddCommentActivitySubcomponent.class)
public abstract class AppModule_AddCommentActivityInjector {
  /**
   * The class is only read through its annotations, so the private constructor prevents instances.
   */
  private AppModule_AddCommentActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(AddCommentActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AddCommentActivitySubcomponent.Builder builder);

  @ActivityScope
  @Subcomponent(modules = AddCommentActivityModule.class)
  public interface AddCommentActivitySubcomponent extends AndroidInjector<AddCommentActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AddCommentActivity> {}
  }
}
