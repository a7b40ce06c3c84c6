/*
 * Builds CommentsActivityViewModel instances for injection. The factory keeps a provider of
 * SportLocationsRepository, and each get call pulls a repository from it and passes it to the view
 * model constructor. Static helpers let callers create the factory or build a view model from a
 * repository they already hold.
 */
package com.jalvito.sprt.ui.events.eventdetails.comments;

import com.jalvito.sprt.service.repository.SportLocationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentsActivityViewModel_Factory implements Factory<CommentsActivityViewModel> {
  private final Provider<SportLocationsRepository> sportLocationsRepositoryProvider;

  public CommentsActivityViewModel_Factory(
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider) {
    this.sportLocationsRepositoryProvider = sportLocationsRepositoryProvider;
  }

  @Override
  public CommentsActivityViewModel get() {
    return provideInstance(sportLocationsRepositoryProvider);
  }

  public static CommentsActivityViewModel provideInstance(
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider) {
    // The provider is asked on every call, so the repository each view model receives depends on
    // how that binding is scoped.
    return new CommentsActivityViewModel(sportLocationsRepositoryProvider.get());
  }

  public static CommentsActivityViewModel_Factory create(
      Provider<SportLocationsRepository> sportLocationsRepositoryProvider) {
    return new CommentsActivityViewModel_Factory(sportLocationsRepositoryProvider);
  }

  public static CommentsActivityViewModel newCommentsActivityViewModel(
      SportLocationsRepository sportLocationsRepository) {
    return new CommentsActivityViewModel(sportLocationsRepository);
  }
}
