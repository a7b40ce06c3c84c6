/*
 * Puts SignInActivity's subcomponent builder into dagger.android's activity-keyed injector factory
 * map. When the activity is injected, the ActivityScope subcomponent is created with the activity
 * as seed and resolves members from SignInActivityModule.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.di.scope.ActivityScope;
import com.jalvito.sprt.ui.enter.signin.SignInActivity;
import com.jalvito.sprt.ui.enter.signin.SignInActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_SignInActivityInjector.SignInActivitySubcomponent.class)
public abstract class AppModule_SignInActivityInjector {

    private AppModule_SignInActivityInjector() {

    }

    @Binds
    @IntoMap
    @ActivityKey(SignInActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(SignInActivitySubcomponent.Builder builder);

    @ActivityScope
    @Subcomponent(
            modules = SignInActivityModule.class
    )
    public interface SignInActivitySubcomponent extends AndroidInjector<SignInActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SignInActivity> {

        }

    }

}
