/*
 * Wires a DayBookPresenter's dependencies once the object exists. The two providers passed to
 * create are kept and queried on each injectMembers call. The API is stored through the common
 * NetworkingPresenter injector, while the accountManager field is assigned by this class's own
 * static method.
 */
package ru.jaltatec.app.ui.main.sections.daybook.presenters;

import android.accounts.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.fragments.NetworkingPresenter_MembersInjector;
import ru.jaltatec.app.core.networking.DnevnikApi;

public final class DayBookPresenter_MembersInjector implements MembersInjector<DayBookPresenter> {

  private final Provider<DnevnikApi> apiProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public DayBookPresenter_MembersInjector(Provider<DnevnikApi> apiProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.apiProvider = apiProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<DayBookPresenter> create(Provider<DnevnikApi> apiProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new DayBookPresenter_MembersInjector(apiProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(DayBookPresenter instance) {
    // The shared helper is reused for the api field, and only the account-manager assignment is
    // defined here; the API is set first.
    NetworkingPresenter_MembersInjector.injectApi(instance, apiProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(DayBookPresenter instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
