/*
 * Dagger factory for CreditCardActivityViewModel. Its constructor takes no arguments, so no
 * providers are needed and one shared factory object serves every caller of create().
 */
package com.jalvito.sprt.ui.events.eventdetails.payment.creditcard;

import dagger.internal.Factory;

public final class CreditCardActivityViewModel_Factory implements Factory<CreditCardActivityViewModel> {
  /**
   * The factory holds no state, so a single eager instance can be reused.
   */
  private static final CreditCardActivityViewModel_Factory INSTANCE = new CreditCardActivityViewModel_Factory();

  @Override
  public CreditCardActivityViewModel get() {
    return provideInstance();
  }

  public static CreditCardActivityViewModel provideInstance() {
    return new CreditCardActivityViewModel();
  }

  public static CreditCardActivityViewModel_Factory create() {
    return INSTANCE;
  }

  public static CreditCardActivityViewModel newCreditCardActivityViewModel() {
    return new CreditCardActivityViewModel();
  }
}
