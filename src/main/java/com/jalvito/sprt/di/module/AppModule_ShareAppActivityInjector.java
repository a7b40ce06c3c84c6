/*
 * Registers ShareAppActivity for dagger.android injection. Its ActivityScope subcomponent installs
 * ShareAppModule, and the subcomponent's builder is bound into the factory map under the
 * activity's class. Injection creates the subcomponent around the activity.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.di.scope.ActivityScope;
import com.jalvito.sprt.ui.profile.share.ShareAppActivity;
import com.jalvito.sprt.ui.profile.share.ShareAppModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ShareAppActivityInjector.ShareAppActivitySubcomponent.class)
public abstract class AppModule_ShareAppActivityInjector {

    private AppModule_ShareAppActivityInjector() {

    }

    @Binds
    @IntoMap
    @ActivityKey(ShareAppActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(ShareAppActivitySubcomponent.Builder builder);

    @ActivityScope
    @Subcomponent(
            modules = ShareAppModule.class
    )
    public interface ShareAppActivitySubcomponent extends AndroidInjector<ShareAppActivity> {

        /**
         * The Builder's inherited seedInstance binds the ShareAppActivity itself, so
         * ShareAppModule can request it as a dependency.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ShareAppActivity> {

        }

    }

}
