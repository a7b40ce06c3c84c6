/*
 * Supplies EventAddDetailsViewModel objects, which take no dependencies, so one shared factory is
 * enough. create() always returns the static INSTANCE. get(), provideInstance and
 * newEventAddDetailsViewModel each build a new view model on every call.
 */
package com.jalvito.sprt.ui.events.add.details;

import dagger.internal.Factory;

public final class EventAddDetailsViewModel_Factory implements Factory<EventAddDetailsViewModel> {
  private static final EventAddDetailsViewModel_Factory INSTANCE = new EventAddDetailsViewModel_Factory();

  @Override
  public EventAddDetailsViewModel get() {
    return provideInstance();
  }

  public static EventAddDetailsViewModel provideInstance() {
    return new EventAddDetailsViewModel();
  }

  public static EventAddDetailsViewModel_Factory create() {
    return INSTANCE;
  }

  public static EventAddDetailsViewModel newEventAddDetailsViewModel() {
    return new EventAddDetailsViewModel();
  }
}
