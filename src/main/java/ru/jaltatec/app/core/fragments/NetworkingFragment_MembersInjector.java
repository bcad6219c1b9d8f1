/*
 * Gives a NetworkingFragment that already exists its DnevnikApi and AccountManager, one field per
 * static inject method. Unlike NetworkActivity, it writes the accountManager field with its own
 * method instead of calling another injector. The static methods let callers set a single field
 * when they already hold the value.
 */
package ru.jaltatec.app.core.fragments;

import android.accounts.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;

public final class NetworkingFragment_MembersInjector implements MembersInjector<NetworkingFragment> {
  private final Provider<DnevnikApi> apiProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public NetworkingFragment_MembersInjector(Provider<DnevnikApi> apiProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.apiProvider = apiProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<NetworkingFragment> create(Provider<DnevnikApi> apiProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new NetworkingFragment_MembersInjector(apiProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(NetworkingFragment instance) {
    // api is set before accountManager. Each injection calls get() on both providers again, so
    // shared or fresh instances depend on their bindings.
    injectApi(instance, apiProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectApi(NetworkingFragment instance, DnevnikApi api) {
    // This is a plain field write, so api must not be private for this class to compile.
    instance.api = api;
  }

  public static void injectAccountManager(NetworkingFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
