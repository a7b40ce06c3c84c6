/*
 * Builds EventAddMembershipViewModel objects that depend on a PartnersRepository. The factory
 * stores only the provider. get() goes through the static provideInstance, which calls the
 * provider once per view model. The repository is therefore fetched lazily at each construction,
 * not when the factory is created.
 */
package com.jalvito.sprt.ui.events.add.details.membership;

import com.jalvito.sprt.service.repository.PartnersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventAddMembershipViewModel_Factory implements Factory<EventAddMembershipViewModel> {
  private final Provider<PartnersRepository> partnersRepositoryProvider;

  public EventAddMembershipViewModel_Factory(
      Provider<PartnersRepository> partnersRepositoryProvider) {
    this.partnersRepositoryProvider = partnersRepositoryProvider;
  }

  @Override
  public EventAddMembershipViewModel get() {
    return provideInstance(partnersRepositoryProvider);
  }

  public static EventAddMembershipViewModel provideInstance(
      Provider<PartnersRepository> partnersRepositoryProvider) {
    return new EventAddMembershipViewModel(partnersRepositoryProvider.get());
  }

  public static EventAddMembershipViewModel_Factory create(
      Provider<PartnersRepository> partnersRepositoryProvider) {
    return new EventAddMembershipViewModel_Factory(partnersRepositoryProvider);
  }

  /**
   * For callers that already have a repository; the provider is bypassed entirely.
   */
  public static EventAddMembershipViewModel newEventAddMembershipViewModel(
      PartnersRepository partnersRepository) {
    return new EventAddMembershipViewModel(partnersRepository);
  }
}
