/*
 * Sets the accountManager field on an AccountableActivity that already exists, taking the value
 * from a Provider rather than from a constructor. Other injectors can call the static
 * injectAccountManager to set the same field on subclasses.
 */
package ru.jaltatec.app.core.activities;

import android.accounts.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountableActivity_MembersInjector implements MembersInjector<AccountableActivity> {
  private final Provider<AccountManager> accountManagerProvider;

  public AccountableActivity_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<AccountableActivity> create(
      Provider<AccountManager> accountManagerProvider) {
    return new AccountableActivity_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(AccountableActivity instance) {
    // Provider.get() runs again on every injection, so whether activities share one AccountManager
    // depends on how the provider is bound.
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(AccountableActivity instance,
      AccountManager accountManager) {
    // This is a direct field write, so the field must stay non-private and visible from this
    // package for this line to compile.
    instance.accountManager = accountManager;
  }
}
