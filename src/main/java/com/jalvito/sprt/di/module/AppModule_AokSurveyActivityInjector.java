/*
 * Gives AokSurveyActivity its own subcomponent built from AokSurveyActivityModule and binds the
 * subcomponent's builder into the activity injector map under the activity class. Injecting that
 * activity picks that builder and creates a scoped subcomponent for it.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.di.scope.ActivityScope;
import com.jalvito.sprt.ui.home.aok.survey.AokSurveyActivity;
import com.jalvito.sprt.ui.home.aok.survey.AokSurveyActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_AokSurveyActivityInjector.AokSurveyActivitySubcomponent.class)
public abstract class AppModule_AokSurveyActivityInjector {
  private AppModule_AokSurveyActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(AokSurveyActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AokSurveyActivitySubcomponent.Builder builder);

  @ActivityScope
  @Subcomponent(modules = AokSurveyActivityModule.class)
  public interface AokSurveyActivitySubcomponent extends AndroidInjector<AokSurveyActivity> {
    /**
     * The builder extends AndroidInjector.Builder, so it receives the activity instance before
     * building the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AokSurveyActivity> {}
  }
}
