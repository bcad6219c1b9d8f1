/*
 * Fills the api and accountManager fields of an InstanceIDService that already exists, using two
 * providers held from construction. injectMembers draws one value from each provider per call and
 * assigns api before the account manager. The static inject methods perform the same assignments
 * with values obtained elsewhere, so the fields must be reachable from this package.
 */
package ru.jaltatec.app.core.fcm;

import android.accounts.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;

public final class InstanceIDService_MembersInjector implements MembersInjector<InstanceIDService> {

  private final Provider<DnevnikApi> apiProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public InstanceIDService_MembersInjector(Provider<DnevnikApi> apiProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.apiProvider = apiProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<InstanceIDService> create(Provider<DnevnikApi> apiProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new InstanceIDService_MembersInjector(apiProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(InstanceIDService instance) {
    // Each call to injectMembers asks both providers again, so repeated injection may hand over
    // new objects, depending on the providers.
    injectApi(instance, apiProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  /**
   * Overwrites the field with no null check, so a null argument leaves the service without an API.
   */
  public static void injectApi(InstanceIDService instance, DnevnikApi api) {
    instance.api = api;
  }

  public static void injectAccountManager(InstanceIDService instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
