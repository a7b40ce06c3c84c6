/*
 * Builds TicketsActivityViewModel instances from a PaymentsRepository. get() delegates to the
 * static provideInstance, which asks the stored Provider for a repository on every call, so each
 * get() constructs a new view model. create and newTicketsActivityViewModel let callers build
 * either the factory or the view model directly.
 */
package com.jalvito.sprt.ui.events.eventdetails.tickets;

import com.jalvito.sprt.service.repository.PaymentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TicketsActivityViewModel_Factory implements Factory<TicketsActivityViewModel> {
  // Kept unresolved so the repository is fetched when a view model is built, not when the factory
  // is created.
  private final Provider<PaymentsRepository> paymentsRepositoryProvider;

  public TicketsActivityViewModel_Factory(
      Provider<PaymentsRepository> paymentsRepositoryProvider) {
    this.paymentsRepositoryProvider = paymentsRepositoryProvider;
  }

  @Override
  public TicketsActivityViewModel get() {
    return provideInstance(paymentsRepositoryProvider);
  }

  public static TicketsActivityViewModel provideInstance(
      Provider<PaymentsRepository> paymentsRepositoryProvider) {
    // Calls get() on the provider for each view model. Whether repeated calls share one repository
    // depends on how that binding is scoped.
    return new TicketsActivityViewModel(paymentsRepositoryProvider.get());
  }

  public static TicketsActivityViewModel_Factory create(
      Provider<PaymentsRepository> paymentsRepositoryProvider) {
    return new TicketsActivityViewModel_Factory(paymentsRepositoryProvider);
  }

  // Skips providers entirely, for callers that already hold a repository.
  public static TicketsActivityViewModel newTicketsActivityViewModel(
      PaymentsRepository paymentsRepository) {
    return new TicketsActivityViewModel(paymentsRepository);
  }
}
