/*
 * Fills the injectable fields of an AddPlaceActivity for Dagger. The constructor and create only
 * store seven providers, and nothing is resolved until injectMembers runs. Each injectMembers call
 * takes one value from every provider and assigns it. Six of those values land in fields set
 * through CoreActivity_MembersInjector helpers, and the last goes to the activity's own presenter
 * field through injectPresenter.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.account.AccountHelper;
import ru.jaltatec.app.core.activities.CoreActivity_MembersInjector;
import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.storage.LanguageRepository;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.core.utils.LocaleManager;
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.presenter.AddPlacePresenter;

public final class AddPlaceActivity_MembersInjector implements MembersInjector<AddPlaceActivity> {
  /**
   * Providers are kept instead of values, so each injection calls get() again. Whether that yields
   * a new or a shared object is decided by the binding, not by this class.
   */
  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<LanguageRepository> languageRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<DnevnikApi> apiProvider;

  private final Provider<RetryManager> retryManagerProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<AddPlacePresenter> presenterProvider;

  public AddPlaceActivity_MembersInjector(Provider<LocaleManager> localeManagerProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider, Provider<DnevnikApi> apiProvider,
      Provider<RetryManager> retryManagerProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<AddPlacePresenter> presenterProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.apiProvider = apiProvider;
    this.retryManagerProvider = retryManagerProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Takes the same seven providers in the same order as the constructor and simply delegates to
   * it. Every parameter has a distinct type, so a misordered argument fails to compile rather than
   * wiring the wrong object into a field.
   */
  public static MembersInjector<AddPlaceActivity> create(
      Provider<LocaleManager> localeManagerProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider, Provider<DnevnikApi> apiProvider,
      Provider<RetryManager> retryManagerProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<AddPlacePresenter> presenterProvider) {
    return new AddPlaceActivity_MembersInjector(localeManagerProvider, languageRepositoryProvider, settingsRepositoryProvider, apiProvider, retryManagerProvider, accountHelperProvider, presenterProvider);
  }

  /**
   * Writes the field directly, so presenter on AddPlaceActivity must stay reachable from this
   * package. Making it private would stop this class from compiling.
   */
  public static void injectPresenter(AddPlaceActivity instance, AddPlacePresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(AddPlaceActivity instance) {
    // Fields handled by the core activity helpers are filled first, then the presenter. Each value
    // is fetched with get() at the moment of its own step, so a provider that fails leaves the
    // later fields unset.
    CoreActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    CoreActivity_MembersInjector.injectLanguageRepository(instance, languageRepositoryProvider.get());
    CoreActivity_MembersInjector.injectSettingsRepository(instance, settingsRepositoryProvider.get());
    CoreActivity_MembersInjector.injectApi(instance, apiProvider.get());
    CoreActivity_MembersInjector.injectRetryManager(instance, retryManagerProvider.get());
    CoreActivity_MembersInjector.injectAccountHelper(instance, accountHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }
}
