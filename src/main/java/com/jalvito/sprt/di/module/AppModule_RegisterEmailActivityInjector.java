/*
 * Maps RegisterActivity's injector factory, a subcomponent builder, under the activity's class key
 * for dagger.android. Injecting that activity builds the ActivityScope subcomponent with
 * RegisterActivityModule's bindings and the activity as seed.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.di.scope.ActivityScope;
import com.jalvito.sprt.ui.enter.register.RegisterActivity;
import com.jalvito.sprt.ui.enter.register.RegisterActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_RegisterEmailActivityInjector.RegisterActivitySubcomponent.class)
public abstract class AppModule_RegisterEmailActivityInjector {

    private AppModule_RegisterEmailActivityInjector() {

    }

    @Binds
    @IntoMap
    @ActivityKey(RegisterActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(RegisterActivitySubcomponent.Builder builder);

    /**
     * ActivityScope objects here are shared within one RegisterActivity's subcomponent but are not
     * shared between separate activity instances.
     */
    @ActivityScope
    @Subcomponent(
            modules = RegisterActivityModule.class
    )
    public interface RegisterActivitySubcomponent extends AndroidInjector<RegisterActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RegisterActivity> {

        }

    }

}
