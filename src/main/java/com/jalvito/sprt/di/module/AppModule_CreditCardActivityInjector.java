/*
 * Connects CreditCardActivity to a subcomponent with activity scope whose bindings come from
 * CreditCardActivityModule. Binding the subcomponent builder into the activity injector map under
 * the activity class lets that activity be injected when the map is looked up by its class.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.di.scope.ActivityScope;
import com.jalvito.sprt.ui.events.eventdetails.payment.creditcard.CreditCardActivity;
import com.jalvito.sprt.ui.events.eventdetails.payment.creditcard.CreditCardActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_CreditCardActivityInjector.CreditCardActivitySubcomponent.class)
public abstract class AppModule_CreditCardActivityInjector {
  private AppModule_CreditCardActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(CreditCardActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(CreditCardActivitySubcomponent.Builder builder);

  /**
   * Scoped objects from CreditCardActivityModule live as long as one injected activity instance.
   */
  @ActivityScope
  @Subcomponent(modules = CreditCardActivityModule.class)
  public interface CreditCardActivitySubcomponent extends AndroidInjector<CreditCardActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CreditCardActivity> {}
  }
}
