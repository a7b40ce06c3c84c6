/*
 * Supplies EventEditActivityViewModel instances, which take no dependencies. create returns the
 * one shared factory, while get, provideInstance and newEventEditActivityViewModel each construct
 * a fresh view model per call.
 */
package com.jalvito.sprt.ui.events.edit.container;

import dagger.internal.Factory;

public final class EventEditActivityViewModel_Factory implements Factory<EventEditActivityViewModel> {
  /**
   * The factory holds no state, so a single instance can serve every caller of create.
   */
  private static final EventEditActivityViewModel_Factory INSTANCE = new EventEditActivityViewModel_Factory();

  @Override
  public EventEditActivityViewModel get() {
    return provideInstance();
  }

  public static EventEditActivityViewModel provideInstance() {
    return new EventEditActivityViewModel();
  }

  public static EventEditActivityViewModel_Factory create() {
    return INSTANCE;
  }

  public static EventEditActivityViewModel newEventEditActivityViewModel() {
    return new EventEditActivityViewModel();
  }
}
