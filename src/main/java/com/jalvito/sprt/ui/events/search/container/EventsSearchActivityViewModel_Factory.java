/*
 * Supplies EventsSearchActivityViewModel instances, whose constructor needs no dependencies, so
 * one shared factory object serves every caller.
 */
package com.jalvito.sprt.ui.events.search.container;

import dagger.internal.Factory;

public final class EventsSearchActivityViewModel_Factory implements Factory<EventsSearchActivityViewModel> {
  /**
   * The factory holds no state, so create() can return this single object instead of allocating a
   * new one each time.
   */
  private static final EventsSearchActivityViewModel_Factory INSTANCE = new EventsSearchActivityViewModel_Factory();

  @Override
  public EventsSearchActivityViewModel get() {
    // Only the factory is shared; each get() still builds a fresh view model.
    return provideInstance();
  }

  public static EventsSearchActivityViewModel provideInstance() {
    return new EventsSearchActivityViewModel();
  }

  public static EventsSearchActivityViewModel_Factory create() {
    return INSTANCE;
  }

  public static EventsSearchActivityViewModel newEventsSearchActivityViewModel() {
    return new EventsSearchActivityViewModel();
  }
}
