/*
 * Fills a GradesBySubjectPresenter's api and accountManager after construction. The injector keeps
 * one provider for each dependency and reads both on every injectMembers call. The shared
 * NetworkingPresenter injector stores the API, and this class writes the account manager; the
 * static method repeats that write for a caller's own value.
 */
package ru.jaltatec.app.ui.main.sections.grades.presenters;

import android.accounts.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.fragments.NetworkingPresenter_MembersInjector;
import ru.jaltatec.app.core.networking.DnevnikApi;

public final class GradesBySubjectPresenter_MembersInjector implements MembersInjector<GradesBySubjectPresenter> {

  private final Provider<DnevnikApi> apiProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public GradesBySubjectPresenter_MembersInjector(Provider<DnevnikApi> apiProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.apiProvider = apiProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<GradesBySubjectPresenter> create(Provider<DnevnikApi> apiProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new GradesBySubjectPresenter_MembersInjector(apiProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(GradesBySubjectPresenter instance) {
    // Order is fixed: the API is injected through the NetworkingPresenter helper before the
    // account manager.
    NetworkingPresenter_MembersInjector.injectApi(instance, apiProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(GradesBySubjectPresenter instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
