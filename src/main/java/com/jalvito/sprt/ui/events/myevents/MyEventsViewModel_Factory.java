/*
 * Builds MyEventsViewModel, which needs no dependencies. create always returns the one shared
 * INSTANCE, while get, provideInstance and newMyEventsViewModel each construct a new view model.
 */
package com.jalvito.sprt.ui.events.myevents;

import dagger.internal.Factory;

public final class MyEventsViewModel_Factory implements Factory<MyEventsViewModel> {
  private static final MyEventsViewModel_Factory INSTANCE = new MyEventsViewModel_Factory();

  @Override
  public MyEventsViewModel get() {
    return provideInstance();
  }

  public static MyEventsViewModel provideInstance() {
    return new MyEventsViewModel();
  }

  public static MyEventsViewModel_Factory create() {
    return INSTANCE;
  }

  public static MyEventsViewModel newMyEventsViewModel() {
    return new MyEventsViewModel();
  }
}
