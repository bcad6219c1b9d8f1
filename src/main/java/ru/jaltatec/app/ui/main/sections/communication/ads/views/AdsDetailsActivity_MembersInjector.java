/*
 * Fills the injectable fields of an AdsDetailsActivity. Six values declared on CoreActivity are
 * set through CoreActivity_MembersInjector's static helpers, then the activity's own presenter
 * through injectPresenter. Each injectMembers call asks every provider once, in a fixed order, so
 * the providers decide whether a value is new or shared. The static create and injectPresenter let
 * a Dagger component build the injector or set the presenter on its own.
 */
package ru.jaltatec.app.ui.main.sections.communication.ads.views;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.account.AccountHelper;
import ru.jaltatec.app.core.activities.CoreActivity_MembersInjector;
import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.storage.LanguageRepository;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.core.utils.LocaleManager;
import ru.jaltatec.app.ui.main.sections.communication.ads.presenters.AdsDetailsPresenter;

public final class AdsDetailsActivity_MembersInjector implements MembersInjector<AdsDetailsActivity> {
  /**
   * Providers are kept rather than values, so each injection fetches whatever the bindings return
   * at that moment.
   */
  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<LanguageRepository> languageRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<DnevnikApi> apiProvider;

  private final Provider<RetryManager> retryManagerProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<AdsDetailsPresenter> presenterProvider;

  public AdsDetailsActivity_MembersInjector(Provider<LocaleManager> localeManagerProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider, Provider<DnevnikApi> apiProvider,
      Provider<RetryManager> retryManagerProvider, Provider<AccountHelper> accountHelperProvider,
      Provider<AdsDetailsPresenter> presenterProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.apiProvider = apiProvider;
    this.retryManagerProvider = retryManagerProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AdsDetailsActivity instance) {
    // CoreActivity fields are filled before the presenter; if a provider throws partway, the
    // fields set before it stay set and the later ones keep whatever value they had.
    CoreActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    CoreActivity_MembersInjector.injectLanguageRepository(instance, languageRepositoryProvider.get());
    CoreActivity_MembersInjector.injectSettingsRepository(instance, settingsRepositoryProvider.get());
    CoreActivity_MembersInjector.injectApi(instance, apiProvider.get());
    CoreActivity_MembersInjector.injectRetryManager(instance, retryManagerProvider.get());
    CoreActivity_MembersInjector.injectAccountHelper(instance, accountHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<AdsDetailsActivity> create(
      Provider<LocaleManager> localeManagerProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider, Provider<DnevnikApi> apiProvider,
      Provider<RetryManager> retryManagerProvider, Provider<AccountHelper> accountHelperProvider,
      Provider<AdsDetailsPresenter> presenterProvider) {
    // Static entry for the component; it only wraps the constructor, in the same argument order.
    return new AdsDetailsActivity_MembersInjector(localeManagerProvider, languageRepositoryProvider, settingsRepositoryProvider, apiProvider, retryManagerProvider, accountHelperProvider, presenterProvider);
  }

  public static void injectPresenter(AdsDetailsActivity instance, AdsDetailsPresenter presenter) {
    // Direct field write, so presenter must be visible from this package; nothing here checks the
    // value for null.
    instance.presenter = presenter;
  }
}
