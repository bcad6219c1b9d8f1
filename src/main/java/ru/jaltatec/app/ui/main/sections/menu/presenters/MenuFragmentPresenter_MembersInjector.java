/*
 * Fills the injectable fields of an already constructed MenuFragmentPresenter from two Dagger
 * providers. The API client is set through the shared NetworkingPresenter injector, and the
 * account manager is assigned here, with a value requested from each provider on every
 * injectMembers call.
 */
package ru.jaltatec.app.ui.main.sections.menu.presenters;

import android.accounts.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.fragments.NetworkingPresenter_MembersInjector;
import ru.jaltatec.app.core.networking.DnevnikApi;

public final class MenuFragmentPresenter_MembersInjector implements MembersInjector<MenuFragmentPresenter> {
    private final Provider<DnevnikApi> apiProvider;

    private final Provider<AccountManager> accountManagerProvider;

    public MenuFragmentPresenter_MembersInjector(Provider<DnevnikApi> apiProvider, Provider<AccountManager> accountManagerProvider) {
        this.apiProvider = apiProvider;
        this.accountManagerProvider = accountManagerProvider;
    }

    public static MembersInjector<MenuFragmentPresenter> create(Provider<DnevnikApi> apiProvider, Provider<AccountManager> accountManagerProvider) {
        return new MenuFragmentPresenter_MembersInjector(apiProvider, accountManagerProvider);
    }

    @Override
    public void injectMembers(MenuFragmentPresenter instance) {
        // The API field is set through the NetworkingPresenter injector's static helper, and only
        // after that is the account manager assigned.
        NetworkingPresenter_MembersInjector.injectApi(instance, apiProvider.get());
        injectAccountManager(instance, accountManagerProvider.get());
    }

    /**
     * Static, so a caller can set the field without a Provider; the value, even null, is stored as
     * is.
     */
    public static void injectAccountManager(MenuFragmentPresenter instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }
}
