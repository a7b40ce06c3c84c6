/*
 * Supplies EnterStartViewModel instances, which take no dependencies. Because the factory holds no
 * state, create always returns the single static INSTANCE, while get still builds a new view model
 * on each call.
 */
package com.jalvito.sprt.ui.enter.start;

import dagger.internal.Factory;

public final class EnterStartViewModel_Factory implements Factory<EnterStartViewModel> {
  private static final EnterStartViewModel_Factory INSTANCE = new EnterStartViewModel_Factory();

  @Override
  public EnterStartViewModel get() {
    return provideInstance();
  }

  public static EnterStartViewModel provideInstance() {
    return new EnterStartViewModel();
  }

  public static EnterStartViewModel_Factory create() {
    return INSTANCE;
  }

  public static EnterStartViewModel newEnterStartViewModel() {
    return new EnterStartViewModel();
  }
}
