/*
 * Supplies a GradesReportPresenter with a DnevnikApi and an AccountManager after it is
 * constructed. create stores both providers, and injectMembers reads each once per call. The API
 * is passed to NetworkingPresenter_MembersInjector.injectApi, and accountManager is written by the
 * static method below, which callers can also use alone.
 */
package ru.jaltatec.app.ui.main.sections.grades.presenters;

import android.accounts.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.fragments.NetworkingPresenter_MembersInjector;
import ru.jaltatec.app.core.networking.DnevnikApi;

public final class GradesReportPresenter_MembersInjector implements MembersInjector<GradesReportPresenter> {

  private final Provider<DnevnikApi> apiProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public GradesReportPresenter_MembersInjector(Provider<DnevnikApi> apiProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.apiProvider = apiProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<GradesReportPresenter> create(Provider<DnevnikApi> apiProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new GradesReportPresenter_MembersInjector(apiProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(GradesReportPresenter instance) {
    // The shared helper sets the API first, then this class sets the account manager.
    NetworkingPresenter_MembersInjector.injectApi(instance, apiProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(GradesReportPresenter instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
