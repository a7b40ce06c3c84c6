/*
 * Registers OnboardingEventDetailsActivity for dagger.android injection by declaring an
 * activity-scoped subcomponent and putting its builder into the map of injector factories keyed by
 * activity class. When the activity is injected, the dispatching injector looks up this class key
 * and builds the subcomponent with the activity as its seed. It then fills the activity's members
 * from OnboardingEventDetailsActivityModule.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.di.scope.ActivityScope;
import com.jalvito.sprt.ui.events.eventdetails.onboarding.container.OnboardingEventDetailsActivity;
import com.jalvito.sprt.ui.events.eventdetails.onboarding.container.OnboardingEventDetailsActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_OnboardingEventDetailsActivityInjector.OnboardingEventDetailsActivitySubcomponent.class)
public abstract class AppModule_OnboardingEventDetailsActivityInjector {

    private AppModule_OnboardingEventDetailsActivityInjector() {

    }

    @Binds
    @IntoMap
    @ActivityKey(OnboardingEventDetailsActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(OnboardingEventDetailsActivitySubcomponent.Builder builder);

    @ActivityScope
    @Subcomponent(
            modules = OnboardingEventDetailsActivityModule.class
    )
    public interface OnboardingEventDetailsActivitySubcomponent extends AndroidInjector<OnboardingEventDetailsActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<OnboardingEventDetailsActivity> {

        }

    }

}
