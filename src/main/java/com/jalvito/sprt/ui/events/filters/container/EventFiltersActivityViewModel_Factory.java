/*
 * Produces EventFiltersActivityViewModel, which has no dependencies. Each get() or
 * provideInstance() call constructs a new view model.
 */
package com.jalvito.sprt.ui.events.filters.container;

import dagger.internal.Factory;

public final class EventFiltersActivityViewModel_Factory implements Factory<EventFiltersActivityViewModel> {
  /**
   * The factory holds no state, so create() hands out this one shared instance instead of
   * allocating a new factory on every call.
   */
  private static final EventFiltersActivityViewModel_Factory INSTANCE = new EventFiltersActivityViewModel_Factory();

  @Override
  public EventFiltersActivityViewModel get() {
    return provideInstance();
  }

  public static EventFiltersActivityViewModel provideInstance() {
    return new EventFiltersActivityViewModel();
  }

  public static EventFiltersActivityViewModel_Factory create() {
    return INSTANCE;
  }

  public static EventFiltersActivityViewModel newEventFiltersActivityViewModel() {
    return new EventFiltersActivityViewModel();
  }
}
