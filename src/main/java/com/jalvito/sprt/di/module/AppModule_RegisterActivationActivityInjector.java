/*
 * Wires RegisterActivationActivity into dagger.android. A subcomponent scoped with ActivityScope
 * is declared with RegisterActivationActivityModule. Its builder is stored in the injector factory
 * map under the activity's class, so injecting the activity creates this subcomponent seeded with
 * it.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.di.scope.ActivityScope;
import com.jalvito.sprt.ui.enter.emailactivation.RegisterActivationActivity;
import com.jalvito.sprt.ui.enter.emailactivation.RegisterActivationActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_RegisterActivationActivityInjector.RegisterActivationActivitySubcomponent.class)
public abstract class AppModule_RegisterActivationActivityInjector {

    private AppModule_RegisterActivationActivityInjector() {

    }

    @Binds
    @IntoMap
    @ActivityKey(RegisterActivationActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(RegisterActivationActivitySubcomponent.Builder builder);

    @ActivityScope
    @Subcomponent(
            modules = RegisterActivationActivityModule.class
    )
    public interface RegisterActivationActivitySubcomponent extends AndroidInjector<RegisterActivationActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RegisterActivationActivity> {

        }

    }

}
