/*
 * Completes an AdsFragmentPresenter after construction. Each injectMembers call pulls one
 * DnevnikApi and one AccountManager from the held providers. The API goes through
 * NetworkingPresenter_MembersInjector.injectApi, and the account manager is written directly by
 * the static setter below.
 */
package ru.jaltatec.app.ui.main.sections.ads.presenters;

import android.accounts.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.fragments.NetworkingPresenter_MembersInjector;
import ru.jaltatec.app.core.networking.DnevnikApi;

public final class AdsFragmentPresenter_MembersInjector implements MembersInjector<AdsFragmentPresenter> {

  private final Provider<DnevnikApi> apiProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public AdsFragmentPresenter_MembersInjector(Provider<DnevnikApi> apiProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.apiProvider = apiProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<AdsFragmentPresenter> create(Provider<DnevnikApi> apiProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new AdsFragmentPresenter_MembersInjector(apiProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(AdsFragmentPresenter instance) {
    // Both providers are queried on every injection, and api is always set before accountManager.
    NetworkingPresenter_MembersInjector.injectApi(instance, apiProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(AdsFragmentPresenter instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
