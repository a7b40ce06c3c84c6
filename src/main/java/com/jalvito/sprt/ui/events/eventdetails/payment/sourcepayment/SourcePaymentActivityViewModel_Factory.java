/*
 * Builds SourcePaymentActivityViewModel for Dagger from a PaymentsRepository and a
 * LinkingRepository. get() forwards both stored providers to provideInstance, which resolves them
 * and calls the two-argument constructor. create() wraps providers in a new factory, and the final
 * static method builds the view model straight from repositories the caller already has.
 */
package com.jalvito.sprt.ui.events.eventdetails.payment.sourcepayment;

import com.jalvito.sprt.service.repository.LinkingRepository;
import com.jalvito.sprt.service.repository.PaymentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SourcePaymentActivityViewModel_Factory implements Factory<SourcePaymentActivityViewModel> {
  private final Provider<PaymentsRepository> paymentsRepositoryProvider;

  private final Provider<LinkingRepository> linkingRepositoryProvider;

  public SourcePaymentActivityViewModel_Factory(
      Provider<PaymentsRepository> paymentsRepositoryProvider,
      Provider<LinkingRepository> linkingRepositoryProvider) {
    this.paymentsRepositoryProvider = paymentsRepositoryProvider;
    this.linkingRepositoryProvider = linkingRepositoryProvider;
  }

  @Override
  public SourcePaymentActivityViewModel get() {
    return provideInstance(paymentsRepositoryProvider, linkingRepositoryProvider);
  }

  public static SourcePaymentActivityViewModel provideInstance(
      Provider<PaymentsRepository> paymentsRepositoryProvider,
      Provider<LinkingRepository> linkingRepositoryProvider) {
    // Java evaluates arguments left to right, so the payments repository is resolved before the
    // linking one on every call.
    return new SourcePaymentActivityViewModel(paymentsRepositoryProvider.get(), linkingRepositoryProvider.get());
  }

  public static SourcePaymentActivityViewModel_Factory create(
      Provider<PaymentsRepository> paymentsRepositoryProvider,
      Provider<LinkingRepository> linkingRepositoryProvider) {
    return new SourcePaymentActivityViewModel_Factory(paymentsRepositoryProvider, linkingRepositoryProvider);
  }

  /**
   * Takes ready repositories, so no provider lookup happens; both arguments go to the constructor
   * unchanged.
   */
  public static SourcePaymentActivityViewModel newSourcePaymentActivityViewModel(
      PaymentsRepository paymentsRepository, LinkingRepository linkingRepository) {
    return new SourcePaymentActivityViewModel(paymentsRepository, linkingRepository);
  }
}
