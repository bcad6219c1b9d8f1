/*
 * Injects an AdsDetailsPresenter after construction with an API client and an AccountManager drawn
 * from two providers. The api field is set through the shared NetworkingPresenter injector, and
 * only accountManager is assigned here. The static setter lets that one assignment run with a
 * value supplied directly.
 */
package ru.jaltatec.app.ui.main.sections.ads.presenters;

import android.accounts.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.fragments.NetworkingPresenter_MembersInjector;
import ru.jaltatec.app.core.networking.DnevnikApi;

public final class AdsDetailsPresenter_MembersInjector implements MembersInjector<AdsDetailsPresenter> {

  private final Provider<DnevnikApi> apiProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public AdsDetailsPresenter_MembersInjector(Provider<DnevnikApi> apiProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.apiProvider = apiProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<AdsDetailsPresenter> create(Provider<DnevnikApi> apiProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new AdsDetailsPresenter_MembersInjector(apiProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(AdsDetailsPresenter instance) {
    // The api is injected first, through the NetworkingPresenter helper, so this class does not
    // need to see that field itself; the account manager follows.
    NetworkingPresenter_MembersInjector.injectApi(instance, apiProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(AdsDetailsPresenter instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
