/*
 * Injects dependencies into a FinalGradesPresenter that already exists, using two providers
 * captured when create builds the injector. On each injectMembers call, the API is set through the
 * shared NetworkingPresenter injector and then the accountManager field is assigned here. The
 * static setter performs only the second assignment.
 */
package ru.jaltatec.app.ui.main.sections.grades.presenters;

import android.accounts.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.fragments.NetworkingPresenter_MembersInjector;
import ru.jaltatec.app.core.networking.DnevnikApi;

public final class FinalGradesPresenter_MembersInjector implements MembersInjector<FinalGradesPresenter> {

  private final Provider<DnevnikApi> apiProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public FinalGradesPresenter_MembersInjector(Provider<DnevnikApi> apiProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.apiProvider = apiProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<FinalGradesPresenter> create(Provider<DnevnikApi> apiProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new FinalGradesPresenter_MembersInjector(apiProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(FinalGradesPresenter instance) {
    // The api is set through the NetworkingPresenter helper rather than a local setter. The
    // account manager is set next, after the API.
    NetworkingPresenter_MembersInjector.injectApi(instance, apiProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(FinalGradesPresenter instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
