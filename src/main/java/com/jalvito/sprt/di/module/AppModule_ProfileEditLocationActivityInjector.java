/*
 * Contributes an injector factory for ProfileEditLocationActivity to dagger.android's
 * activity-keyed map. The factory is the builder of a subcomponent scoped with ActivityScope.
 * Injecting the activity creates that subcomponent, seeded with the activity, and resolves its
 * members from ProfileEditLocationActivityModule.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.di.scope.ActivityScope;
import com.jalvito.sprt.ui.profile.edit.location.ProfileEditLocationActivity;
import com.jalvito.sprt.ui.profile.edit.location.ProfileEditLocationActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ProfileEditLocationActivityInjector.ProfileEditLocationActivitySubcomponent.class)
public abstract class AppModule_ProfileEditLocationActivityInjector {

    private AppModule_ProfileEditLocationActivityInjector() {

    }

    @Binds
    @IntoMap
    @ActivityKey(ProfileEditLocationActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(ProfileEditLocationActivitySubcomponent.Builder builder);

    /**
     * Only ProfileEditLocationActivityModule is installed here; anything else the activity needs
     * must come from the parent graph this subcomponent is attached to.
     */
    @ActivityScope
    @Subcomponent(
            modules = ProfileEditLocationActivityModule.class
    )
    public interface ProfileEditLocationActivitySubcomponent extends AndroidInjector<ProfileEditLocationActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ProfileEditLocationActivity> {

        }

    }

}
