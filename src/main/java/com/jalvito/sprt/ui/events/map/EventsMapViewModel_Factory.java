/*
 * Supplies EventsMapViewModel instances. The view model takes no dependencies, so a single
 * stateless factory builds each one with the no-argument constructor.
 */
package com.jalvito.sprt.ui.events.map;

import dagger.internal.Factory;

/**
 * A {@link Factory} for generating {@link EventsMapViewModel}.
 */
public final class EventsMapViewModel_Factory implements Factory<EventsMapViewModel> {
  /**
   * Holds no state, so create() always returns this one shared instance.
   */
  private static final EventsMapViewModel_Factory INSTANCE = new EventsMapViewModel_Factory();

  @Override
  public EventsMapViewModel get() {
    return provideInstance();
  }

  public static EventsMapViewModel provideInstance() {
    return new EventsMapViewModel();
  }

  public static EventsMapViewModel_Factory create() {
    return INSTANCE;
  }

  public static EventsMapViewModel newEventsMapViewModel() {
    return new EventsMapViewModel();
  }
}
