/*
 * Builds InviteWinViewModel instances whose single dependency, a HomeFeedRepository, comes from a
 * provider. Both get and provideInstance resolve the provider on every call, so each get yields a
 * new view model. newInviteWinViewModel skips the provider for callers already holding a
 * repository.
 */
package com.jalvito.sprt.ui.home.invitewin;

import com.jalvito.sprt.service.repository.HomeFeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteWinViewModel_Factory implements Factory<InviteWinViewModel> {
  private final Provider<HomeFeedRepository> homeFeedRepositoryProvider;

  public InviteWinViewModel_Factory(Provider<HomeFeedRepository> homeFeedRepositoryProvider) {
    this.homeFeedRepositoryProvider = homeFeedRepositoryProvider;
  }

  @Override
  public InviteWinViewModel get() {
    return provideInstance(homeFeedRepositoryProvider);
  }

  public static InviteWinViewModel provideInstance(
      Provider<HomeFeedRepository> homeFeedRepositoryProvider) {
    // The repository is resolved here, when each view model is built, not when the factory was
    // created.
    return new InviteWinViewModel(homeFeedRepositoryProvider.get());
  }

  public static InviteWinViewModel_Factory create(
      Provider<HomeFeedRepository> homeFeedRepositoryProvider) {
    return new InviteWinViewModel_Factory(homeFeedRepositoryProvider);
  }

  public static InviteWinViewModel newInviteWinViewModel(HomeFeedRepository homeFeedRepository) {
    return new InviteWinViewModel(homeFeedRepository);
  }
}
