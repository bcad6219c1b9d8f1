/*
 * Sets the accountManager field on a BasePresenter that already exists, using a value from a
 * Provider. The static injectAccountManager lets callers that already have an AccountManager set
 * the field without creating this injector.
 */
package ru.jaltatec.app.core.fragments;

import android.accounts.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenter_MembersInjector implements MembersInjector<BasePresenter> {
  private final Provider<AccountManager> accountManagerProvider;

  public BasePresenter_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<BasePresenter> create(
      Provider<AccountManager> accountManagerProvider) {
    return new BasePresenter_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(BasePresenter instance) {
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(BasePresenter instance, AccountManager accountManager) {
    // The field is assigned directly, so it must remain non-private and reachable from this
    // package.
    instance.accountManager = accountManager;
  }
}
