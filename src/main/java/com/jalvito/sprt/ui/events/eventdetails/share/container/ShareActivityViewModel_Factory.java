/*
 * Supplies ShareActivityViewModel objects, which need no dependencies. The factory is a single
 * stateless INSTANCE returned by create(), while get() and both static builders construct a new
 * view model on every call.
 */
package com.jalvito.sprt.ui.events.eventdetails.share.container;

import dagger.internal.Factory;

public final class ShareActivityViewModel_Factory implements Factory<ShareActivityViewModel> {
  private static final ShareActivityViewModel_Factory INSTANCE = new ShareActivityViewModel_Factory();

  @Override
  public ShareActivityViewModel get() {
    return provideInstance();
  }

  public static ShareActivityViewModel provideInstance() {
    return new ShareActivityViewModel();
  }

  public static ShareActivityViewModel_Factory create() {
    return INSTANCE;
  }

  public static ShareActivityViewModel newShareActivityViewModel() {
    return new ShareActivityViewModel();
  }
}
