/*
 * Makes ProfileSettingsActivity injectable by putting its subcomponent builder into the
 * activity-keyed injector factory map. Each injection builds the ActivityScope subcomponent around
 * the activity, using ProfileSettingsActivityModule.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.di.scope.ActivityScope;
import com.jalvito.sprt.ui.profile.settings.ProfileSettingsActivity;
import com.jalvito.sprt.ui.profile.settings.ProfileSettingsActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ProfileSettingsActivityInjector.ProfileSettingsActivitySubcomponent.class)
public abstract class AppModule_ProfileSettingsActivityInjector {

    private AppModule_ProfileSettingsActivityInjector() {

    }

    @Binds
    @IntoMap
    @ActivityKey(ProfileSettingsActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(ProfileSettingsActivitySubcomponent.Builder builder);

    @ActivityScope
    @Subcomponent(
            modules = ProfileSettingsActivityModule.class
    )
    public interface ProfileSettingsActivitySubcomponent extends AndroidInjector<ProfileSettingsActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ProfileSettingsActivity> {

        }

    }

}
