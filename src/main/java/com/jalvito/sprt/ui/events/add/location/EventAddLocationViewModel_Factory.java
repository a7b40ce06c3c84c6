/*
 * Supplies EventAddLocationViewModel objects that need no dependencies, which is why a single
 * static INSTANCE serves as the factory. create() always returns it. get(), provideInstance and
 * newEventAddLocationViewModel each construct a fresh view model on every call.
 */
package com.jalvito.sprt.ui.events.add.location;

import dagger.internal.Factory;

public final class EventAddLocationViewModel_Factory implements Factory<EventAddLocationViewModel> {
  private static final EventAddLocationViewModel_Factory INSTANCE = new EventAddLocationViewModel_Factory();

  @Override
  public EventAddLocationViewModel get() {
    return provideInstance();
  }

  public static EventAddLocationViewModel provideInstance() {
    return new EventAddLocationViewModel();
  }

  public static EventAddLocationViewModel_Factory create() {
    return INSTANCE;
  }

  public static EventAddLocationViewModel newEventAddLocationViewModel() {
    return new EventAddLocationViewModel();
  }
}
