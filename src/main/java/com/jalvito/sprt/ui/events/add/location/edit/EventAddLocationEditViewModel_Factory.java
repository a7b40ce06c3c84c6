/*
 * Supplies EventAddLocationEditViewModel objects, which have no dependencies, so one shared static
 * factory is enough. create() always returns that INSTANCE. get() delegates to provideInstance,
 * which like newEventAddLocationEditViewModel constructs a new view model on each call.
 */
package com.jalvito.sprt.ui.events.add.location.edit;

import dagger.internal.Factory;

public final class EventAddLocationEditViewModel_Factory implements Factory<EventAddLocationEditViewModel> {
  private static final EventAddLocationEditViewModel_Factory INSTANCE = new EventAddLocationEditViewModel_Factory();

  @Override
  public EventAddLocationEditViewModel get() {
    return provideInstance();
  }

  public static EventAddLocationEditViewModel provideInstance() {
    return new EventAddLocationEditViewModel();
  }

  public static EventAddLocationEditViewModel_Factory create() {
    return INSTANCE;
  }

  public static EventAddLocationEditViewModel newEventAddLocationEditViewModel() {
    return new EventAddLocationEditViewModel();
  }
}
