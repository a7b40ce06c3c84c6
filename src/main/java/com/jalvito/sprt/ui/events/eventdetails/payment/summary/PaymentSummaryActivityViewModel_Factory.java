/*
 * Builds PaymentSummaryActivityViewModel objects for Dagger from a payments repository and a
 * linking repository. The factory keeps one provider for each repository. get() delegates to
 * provideInstance, which pulls a value from each provider and constructs a new view model on every
 * call. create wraps existing providers in a factory, while newPaymentSummaryActivityViewModel
 * skips providers when the caller already holds both repositories.
 */
package com.jalvito.sprt.ui.events.eventdetails.payment.summary;

import com.jalvito.sprt.service.repository.LinkingRepository;
import com.jalvito.sprt.service.repository.PaymentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentSummaryActivityViewModel_Factory implements Factory<PaymentSummaryActivityViewModel> {
  private final Provider<PaymentsRepository> paymentsRepositoryProvider;

  private final Provider<LinkingRepository> linkingRepositoryProvider;

  public PaymentSummaryActivityViewModel_Factory(
      Provider<PaymentsRepository> paymentsRepositoryProvider,
      Provider<LinkingRepository> linkingRepositoryProvider) {
    this.paymentsRepositoryProvider = paymentsRepositoryProvider;
    this.linkingRepositoryProvider = linkingRepositoryProvider;
  }

  @Override
  public PaymentSummaryActivityViewModel get() {
    return provideInstance(paymentsRepositoryProvider, linkingRepositoryProvider);
  }

  public static PaymentSummaryActivityViewModel provideInstance(
      Provider<PaymentsRepository> paymentsRepositoryProvider,
      Provider<LinkingRepository> linkingRepositoryProvider) {
    // The providers are read in constructor order, payments first, then linking. Whether the
    // repositories are shared across view models depends on how those providers are bound. An
    // exception from either provider propagates out of get().
    return new PaymentSummaryActivityViewModel(paymentsRepositoryProvider.get(), linkingRepositoryProvider.get());
  }

  public static PaymentSummaryActivityViewModel_Factory create(
      Provider<PaymentsRepository> paymentsRepositoryProvider,
      Provider<LinkingRepository> linkingRepositoryProvider) {
    return new PaymentSummaryActivityViewModel_Factory(paymentsRepositoryProvider, linkingRepositoryProvider);
  }

  public static PaymentSummaryActivityViewModel newPaymentSummaryActivityViewModel(
      PaymentsRepository paymentsRepository, LinkingRepository linkingRepository) {
    return new PaymentSummaryActivityViewModel(paymentsRepository, linkingRepository);
  }
}
