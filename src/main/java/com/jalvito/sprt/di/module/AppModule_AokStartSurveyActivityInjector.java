/*
 * Sets up injection for AokStartSurveyActivity. A subcomponent limited to activity scope takes its
 * bindings from AokStartSurveyActivityModule. Its builder is bound into the map of activity
 * injector factories under the activity class, so a lookup by that class creates the subcomponent
 * and injects the activity.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.di.scope.ActivityScope;
import com.jalvito.sprt.ui.home.aok.survey.start.AokStartSurveyActivity;
import com.jalvito.sprt.ui.home.aok.survey.start.AokStartSurveyActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_AokStartSurveyActivityInjector.AokStartSurveyActivitySubcomponent.class)
public abstract class AppModule_AokStartSurveyActivityInjector {
  private AppModule_AokStartSurveyActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(AokStartSurveyActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AokStartSurveyActivitySubcomponent.Builder builder);

  @ActivityScope
  @Subcomponent(modules = AokStartSurveyActivityModule.class)
  public interface AokStartSurveyActivitySubcomponent extends AndroidInjector<AokStartSurveyActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AokStartSurveyActivity> {}
  }
}
