/*
 * Supplies EventDetailsActivityViewModel instances, which take no dependencies, through the
 * Factory interface or static helpers.
 */
package com.jalvito.sprt.ui.events.eventdetails.container;

import dagger.internal.Factory;

public final class EventDetailsActivityViewModel_Factory
    implements Factory<EventDetailsActivityViewModel> {
  /**
   * The factory holds no state, so create always returns this shared instance, while get still
   * builds a new view model on each call.
   */
  private static final EventDetailsActivityViewModel_Factory INSTANCE = new EventDetailsActivityViewModel_Factory();

  @Override
  public EventDetailsActivityViewModel get() {
    return provideInstance();
  }

  public static EventDetailsActivityViewModel provideInstance() {
    return new EventDetailsActivityViewModel();
  }

  public static EventDetailsActivityViewModel_Factory create() {
    return INSTANCE;
  }

  public static EventDetailsActivityViewModel newEventDetailsActivityViewModel() {
    return new EventDetailsActivityViewModel();
  }
}
