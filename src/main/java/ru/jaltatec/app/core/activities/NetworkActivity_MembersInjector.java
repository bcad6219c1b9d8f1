/*
 * Sets both an AccountManager and a DnevnikApi on a NetworkActivity that already exists. The
 * account manager is written through AccountableActivity_MembersInjector. That call compiles only
 * because NetworkActivity is an AccountableActivity, so the parent's injector sets the inherited
 * field and this class sets only api.
 */
package ru.jaltatec.app.core.activities;

import android.accounts.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;

public final class NetworkActivity_MembersInjector implements MembersInjector<NetworkActivity> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<DnevnikApi> apiProvider;

  public NetworkActivity_MembersInjector(Provider<AccountManager> accountManagerProvider,
      Provider<DnevnikApi> apiProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<NetworkActivity> create(Provider<AccountManager> accountManagerProvider,
      Provider<DnevnikApi> apiProvider) {
    return new NetworkActivity_MembersInjector(accountManagerProvider, apiProvider);
  }

  @Override
  public void injectMembers(NetworkActivity instance) {
    // The inherited field is set before api. Each provider's get() is called again on every
    // injection.
    AccountableActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectApi(instance, apiProvider.get());
  }

  public static void injectApi(NetworkActivity instance, DnevnikApi api) {
    instance.api = api;
  }
}
