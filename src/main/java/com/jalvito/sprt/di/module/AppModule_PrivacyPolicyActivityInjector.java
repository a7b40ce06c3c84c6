/*
 * Wires PrivacyPolicyActivity into dagger.android injection. A subcomponent scoped to the activity
 * is declared here, and its builder is bound into the activity-keyed factory map. Injecting the
 * activity creates that subcomponent and applies PrivacyPolicyActivityModule's bindings.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.di.scope.ActivityScope;
import com.jalvito.sprt.ui.profile.privacypolicy.PrivacyPolicyActivity;
import com.jalvito.sprt.ui.profile.privacypolicy.PrivacyPolicyActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_PrivacyPolicyActivityInjector.PrivacyPolicyActivitySubcomponent.class)
public abstract class AppModule_PrivacyPolicyActivityInjector {

    /**
     * Nothing ever creates this class; Dagger reads only its annotations and abstract binding, and
     * the private constructor stops instantiation and outside subclassing.
     */
    private AppModule_PrivacyPolicyActivityInjector() {

    }

    @Binds
    @IntoMap
    @ActivityKey(PrivacyPolicyActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(PrivacyPolicyActivitySubcomponent.Builder builder);

    @ActivityScope
    @Subcomponent(
            modules = PrivacyPolicyActivityModule.class
    )
    public interface PrivacyPolicyActivitySubcomponent extends AndroidInjector<PrivacyPolicyActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PrivacyPolicyActivity> {

        }

    }

}
