/*
 * Hooks SourcePaymentActivity into dagger.android by declaring an ActivityScope subcomponent with
 * SourcePaymentActivityModule. Its builder is mapped under the activity's class key, and the
 * dispatching injector uses that key to build the subcomponent seeded with the activity.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.di.scope.ActivityScope;
import com.jalvito.sprt.ui.events.eventdetails.payment.sourcepayment.SourcePaymentActivity;
import com.jalvito.sprt.ui.events.eventdetails.payment.sourcepayment.SourcePaymentActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_SourcePaymentActivityInjector.SourcePaymentActivitySubcomponent.class)
public abstract class AppModule_SourcePaymentActivityInjector {

    private AppModule_SourcePaymentActivityInjector() {

    }

    @Binds
    @IntoMap
    @ActivityKey(SourcePaymentActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(SourcePaymentActivitySubcomponent.Builder builder);

    /**
     * Scoped bindings here last only as long as the subcomponent, so they are created again for
     * each SourcePaymentActivity that is injected.
     */
    @ActivityScope
    @Subcomponent(
            modules = SourcePaymentActivityModule.class
    )
    public interface SourcePaymentActivitySubcomponent extends AndroidInjector<SourcePaymentActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SourcePaymentActivity> {

        }

    }

}
