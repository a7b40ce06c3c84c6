/*
 * Builds AddCommentActivityViewModel instances whose only dependency is a
 * SportLocationsRepository. get hands the stored provider to provideInstance, which requests a
 * repository and constructs a new view model each time. create wraps a provider without reading
 * it, and newAddCommentActivityViewModel accepts a repository directly.
 */
package com.jalvito.sprt.ui.events.eventdetails.addcomment;

import com.jalvito.sprt.service.repository.SportLocationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddCommentActivityViewModel_Factory implements Factory<AddCommentActivityViewModel> {
  private final Provider<SportLocationsRepository> sportLocationsRepositoryProvider;

  public AddCommentActivityViewModel_Factory(
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider) {
    this.sportLocationsRepositoryProvider = sportLocationsRepositoryProvider;
  }

  @Override
  public AddCommentActivityViewModel get() {
    return provideInstance(sportLocationsRepositoryProvider);
  }

  /**
   * A fresh view model is returned per call; repository sharing across calls is decided by the
   * provider's scope.
   */
  public static AddCommentActivityViewModel provideInstance(
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider) {
    return new AddCommentActivityViewModel(sportLocationsRepositoryProvider.get());
  }

  public static AddCommentActivityViewModel_Factory create(
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider) {
    return new AddCommentActivityViewModel_Factory(sportLocationsRepositoryProvider);
  }

  /**
   * Lets a caller that already has a repository build the view model without a provider.
   */
  public static AddCommentActivityViewModel newAddCommentActivityViewModel(
      SportLocationsRepository sportLocationsRepository) {
    return new AddCommentActivityViewModel(sportLocationsRepository);
  }
}
