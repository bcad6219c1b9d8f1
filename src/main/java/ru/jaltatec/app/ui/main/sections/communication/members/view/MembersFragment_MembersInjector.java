/*
 * Fills MembersFragment's two injected fields from providers. injectMembers takes one instance
 * from each provider and assigns it through the static helpers, which write the fields directly.
 * create and the constructor only store the providers, and nothing is fetched until injectMembers
 * runs.
 */
package ru.jaltatec.app.ui.main.sections.communication.members.view;

import android.accounts.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.ui.main.sections.communication.members.presenter.ChatMembersPresenter;

/**
 * Sets MembersFragment's injected fields; the screen's Dagger component calls the static inject methods.
 */
public final class MembersFragment_MembersInjector implements MembersInjector<MembersFragment> {
  private final Provider<ChatMembersPresenter> presenterProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public MembersFragment_MembersInjector(Provider<ChatMembersPresenter> presenterProvider, Provider<AccountManager> accountManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<MembersFragment> create(Provider<ChatMembersPresenter> presenterProvider, Provider<AccountManager> accountManagerProvider) {
    return new MembersFragment_MembersInjector(presenterProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(MembersFragment instance) {
    // The providers are asked again on every call. Whether the fragment gets a new or a shared
    // presenter therefore depends on how that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectPresenter(MembersFragment instance, ChatMembersPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAccountManager(MembersFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
