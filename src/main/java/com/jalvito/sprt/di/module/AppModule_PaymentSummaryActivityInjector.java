/*
 * Makes PaymentSummaryActivity injectable through dagger.android by mapping a subcomponent builder
 * under the activity's class key. At injection time the dispatching injector fetches that builder
 * and seeds it with the activity. It then injects the activity from PaymentSummaryActivityModule's
 * bindings.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.di.scope.ActivityScope;
import com.jalvito.sprt.ui.events.eventdetails.payment.summary.PaymentSummaryActivity;
import com.jalvito.sprt.ui.events.eventdetails.payment.summary.PaymentSummaryActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_PaymentSummaryActivityInjector.PaymentSummaryActivitySubcomponent.class)
public abstract class AppModule_PaymentSummaryActivityInjector {

    private AppModule_PaymentSummaryActivityInjector() {

    }

    @Binds
    @IntoMap
    @ActivityKey(PaymentSummaryActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(PaymentSummaryActivitySubcomponent.Builder builder);

    /**
     * Bindings marked ActivityScope live once per created subcomponent, and a new subcomponent is
     * built for each injection, so every PaymentSummaryActivity instance gets its own scoped
     * objects.
     */
    @ActivityScope
    @Subcomponent(
            modules = PaymentSummaryActivityModule.class
    )
    public interface PaymentSummaryActivitySubcomponent extends AndroidInjector<PaymentSummaryActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PaymentSummaryActivity> {

        }

    }

}
