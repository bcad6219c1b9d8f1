/*
 * Gives a NetworkingPresenter that already exists its DnevnikApi and AccountManager from two
 * Providers. It writes accountManager with its own injectAccountManager and does not call
 * BasePresenter_MembersInjector. Its static methods allow either field to be set alone by a caller
 * that already has the value.
 */
package ru.jaltatec.app.core.fragments;

import android.accounts.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;

public final class NetworkingPresenter_MembersInjector implements MembersInjector<NetworkingPresenter> {
  private final Provider<DnevnikApi> apiProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public NetworkingPresenter_MembersInjector(Provider<DnevnikApi> apiProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.apiProvider = apiProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<NetworkingPresenter> create(Provider<DnevnikApi> apiProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new NetworkingPresenter_MembersInjector(apiProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(NetworkingPresenter instance) {
    // api is assigned first, then accountManager. Both providers are asked for a value on every
    // injection.
    injectApi(instance, apiProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectApi(NetworkingPresenter instance, DnevnikApi api) {
    // A direct assignment, so api must stay visible to this package.
    instance.api = api;
  }

  public static void injectAccountManager(NetworkingPresenter instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
