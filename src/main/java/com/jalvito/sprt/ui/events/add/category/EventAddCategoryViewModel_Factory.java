/*
 * Builds EventAddCategoryViewModel objects that need a SportsRepository. The factory keeps only
 * the repository provider. get() delegates to the static provideInstance, which reads that
 * provider once per call, so every get() constructs a new view model.
 */
package com.jalvito.sprt.ui.events.add.category;

import com.jalvito.sprt.service.repository.SportsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventAddCategoryViewModel_Factory implements Factory<EventAddCategoryViewModel> {
  private final Provider<SportsRepository> sportsRepositoryProvider;

  public EventAddCategoryViewModel_Factory(Provider<SportsRepository> sportsRepositoryProvider) {
    this.sportsRepositoryProvider = sportsRepositoryProvider;
  }

  @Override
  public EventAddCategoryViewModel get() {
    return provideInstance(sportsRepositoryProvider);
  }

  public static EventAddCategoryViewModel provideInstance(
      Provider<SportsRepository> sportsRepositoryProvider) {
    return new EventAddCategoryViewModel(sportsRepositoryProvider.get());
  }

  public static EventAddCategoryViewModel_Factory create(
      Provider<SportsRepository> sportsRepositoryProvider) {
    return new EventAddCategoryViewModel_Factory(sportsRepositoryProvider);
  }

  /**
   * Same construction for a caller that already holds a repository; no provider is involved.
   */
  public static EventAddCategoryViewModel newEventAddCategoryViewModel(
      SportsRepository sportsRepository) {
    return new EventAddCategoryViewModel(sportsRepository);
  }
}
