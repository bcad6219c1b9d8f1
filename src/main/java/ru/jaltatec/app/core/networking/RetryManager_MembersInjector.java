/*
 * Sets the accountManager field of an already-built RetryManager from one provider. create wraps
 * the provider; injectMembers takes a fresh value from it and assigns it. The static setter
 * performs the same assignment for callers that already have an AccountManager.
 */
package ru.jaltatec.app.core.networking;

import android.accounts.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RetryManager_MembersInjector implements MembersInjector<RetryManager> {

  private final Provider<AccountManager> accountManagerProvider;

  public RetryManager_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<RetryManager> create(
      Provider<AccountManager> accountManagerProvider) {
    return new RetryManager_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(RetryManager instance) {
    injectAccountManager(instance, accountManagerProvider.get());
  }

  /**
   * Plain field write with no validation; a null argument is stored as-is.
   */
  public static void injectAccountManager(RetryManager instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
