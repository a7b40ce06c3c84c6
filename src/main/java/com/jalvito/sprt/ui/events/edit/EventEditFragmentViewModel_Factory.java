/*
 * Builds EventEditFragmentViewModel instances from a provider of EventsRepository. get passes the
 * stored provider to provideInstance, which asks it for a repository and constructs a new view
 * model on every call. create wraps a provider in a factory without reading it, and
 * newEventEditFragmentViewModel builds a view model from a repository the caller already holds.
 */
package com.jalvito.sprt.ui.events.edit;

import com.jalvito.sprt.service.repository.EventsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventEditFragmentViewModel_Factory implements Factory<EventEditFragmentViewModel> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  public EventEditFragmentViewModel_Factory(Provider<EventsRepository> eventsRepositoryProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  @Override
  public EventEditFragmentViewModel get() {
    return provideInstance(eventsRepositoryProvider);
  }

  /**
   * The provider is read on each call, so whether successive view models share one repository
   * depends on how that provider is scoped, not on this method.
   */
  public static EventEditFragmentViewModel provideInstance(
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new EventEditFragmentViewModel(eventsRepositoryProvider.get());
  }

  public static EventEditFragmentViewModel_Factory create(
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new EventEditFragmentViewModel_Factory(eventsRepositoryProvider);
  }

  public static EventEditFragmentViewModel newEventEditFragmentViewModel(
      EventsRepository eventsRepository) {
    return new EventEditFragmentViewModel(eventsRepository);
  }
}
