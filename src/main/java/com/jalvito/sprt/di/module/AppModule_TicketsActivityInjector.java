/*
 * Registers TicketsActivity's injector factory in dagger.android's activity-keyed map. The factory
 * builds an ActivityScope subcomponent that installs TicketsActivityModule and is seeded with the
 * activity when the activity is injected.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.di.scope.ActivityScope;
import com.jalvito.sprt.ui.events.eventdetails.tickets.TicketsActivity;
import com.jalvito.sprt.ui.events.eventdetails.tickets.TicketsActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_TicketsActivityInjector.TicketsActivitySubcomponent.class)
public abstract class AppModule_TicketsActivityInjector {

    private AppModule_TicketsActivityInjector() {

    }

    @Binds
    @IntoMap
    @ActivityKey(TicketsActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(TicketsActivitySubcomponent.Builder builder);

    @ActivityScope
    @Subcomponent(
            modules = TicketsActivityModule.class
    )
    public interface TicketsActivitySubcomponent extends AndroidInjector<TicketsActivity> {

        /**
         * create(activity) inherited by this Builder seeds the TicketsActivity and then builds, so
         * the activity is bound before any module method runs.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TicketsActivity> {

        }

    }

}
