/*
 * Gives a FeedPresenter its API client and AccountManager after construction. injectMembers
 * obtains each value from its provider. It delegates the API to
 * NetworkingPresenter_MembersInjector, then sets accountManager itself. The static
 * injectAccountManager allows that second step on its own with any AccountManager.
 */
package ru.jaltatec.app.ui.main.sections.feed.presenters;

import android.accounts.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.fragments.NetworkingPresenter_MembersInjector;
import ru.jaltatec.app.core.networking.DnevnikApi;

public final class FeedPresenter_MembersInjector implements MembersInjector<FeedPresenter> {

  private final Provider<DnevnikApi> apiProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public FeedPresenter_MembersInjector(Provider<DnevnikApi> apiProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.apiProvider = apiProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<FeedPresenter> create(Provider<DnevnikApi> apiProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new FeedPresenter_MembersInjector(apiProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(FeedPresenter instance) {
    // Fresh provider lookups happen per call; whether the presenter receives shared objects
    // depends on how the providers were built.
    NetworkingPresenter_MembersInjector.injectApi(instance, apiProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(FeedPresenter instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
