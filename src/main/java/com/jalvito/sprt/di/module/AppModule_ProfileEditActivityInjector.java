/*
 * Binds ProfileEditActivity's injector into the activity-keyed factory map used by dagger.android.
 * The subcomponent it declares installs ProfileEditActivityModule, and injection seeds it with the
 * activity itself.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.di.scope.ActivityScope;
import com.jalvito.sprt.ui.profile.edit.ProfileEditActivity;
import com.jalvito.sprt.ui.profile.edit.ProfileEditActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ProfileEditActivityInjector.ProfileEditActivitySubcomponent.class)
public abstract class AppModule_ProfileEditActivityInjector {

    private AppModule_ProfileEditActivityInjector() {

    }

    @Binds
    @IntoMap
    @ActivityKey(ProfileEditActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(ProfileEditActivitySubcomponent.Builder builder);

    @ActivityScope
    @Subcomponent(
            modules = ProfileEditActivityModule.class
    )
    public interface ProfileEditActivitySubcomponent extends AndroidInjector<ProfileEditActivity> {

        /**
         * This empty Builder inherits seedInstance and build from AndroidInjector.Builder;
         * create(activity) seeds the activity first and then builds, so the activity is available
         * as a binding inside the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ProfileEditActivity> {

        }

    }

}
