/*
 * Lets ProfileEditCoversActivity be injected through dagger.android. The builder of an
 * ActivityScope subcomponent is contributed to the factory map under the activity's class key. On
 * injection that subcomponent is created around the activity and supplies bindings from
 * ProfileEditCoversActivityModule.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.di.scope.ActivityScope;
import com.jalvito.sprt.ui.profile.edit.covers.ProfileEditCoversActivity;
import com.jalvito.sprt.ui.profile.edit.covers.ProfileEditCoversActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ProfileEditCoversActivityInjector.ProfileEditCoversActivitySubcomponent.class)
public abstract class AppModule_ProfileEditCoversActivityInjector {

    private AppModule_ProfileEditCoversActivityInjector() {

    }

    @Binds
    @IntoMap
    @ActivityKey(ProfileEditCoversActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(ProfileEditCoversActivitySubcomponent.Builder builder);

    @ActivityScope
    @Subcomponent(
            modules = ProfileEditCoversActivityModule.class
    )
    public interface ProfileEditCoversActivitySubcomponent extends AndroidInjector<ProfileEditCoversActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ProfileEditCoversActivity> {

        }

    }

}
