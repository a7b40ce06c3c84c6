/*
 * Registers ProfileEditSportsActivity with dagger.android: its ActivityScope subcomponent builder
 * is bound into the factory map under the activity's class. The dispatching injector uses that
 * entry to build a subcomponent seeded with the activity. It then injects it from
 * ProfileEditSportsActivityModule.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.di.scope.ActivityScope;
import com.jalvito.sprt.ui.profile.edit.sports.ProfileEditSportsActivity;
import com.jalvito.sprt.ui.profile.edit.sports.ProfileEditSportsActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ProfileEditSportsActivityInjector.ProfileEditSportsActivitySubcomponent.class)
public abstract class AppModule_ProfileEditSportsActivityInjector {

    private AppModule_ProfileEditSportsActivityInjector() {

    }

    @Binds
    @IntoMap
    @ActivityKey(ProfileEditSportsActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(ProfileEditSportsActivitySubcomponent.Builder builder);

    @ActivityScope
    @Subcomponent(
            modules = ProfileEditSportsActivityModule.class
    )
    public interface ProfileEditSportsActivitySubcomponent extends AndroidInjector<ProfileEditSportsActivity> {

        /**
         * Dagger implements this Builder, and its inherited create method seeds the
         * ProfileEditSportsActivity before building, so modules can depend on the activity
         * instance.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ProfileEditSportsActivity> {

        }

    }

}
