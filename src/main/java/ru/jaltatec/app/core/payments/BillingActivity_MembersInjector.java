/*
 * Copies seven provided values into a BillingActivity's injected fields. create wraps the
 * providers in the same order as the constructor, and since every provider has a different type, a
 * reordered argument fails to compile instead of swapping fields. injectMembers calls get on each
 * provider once per call, passes the first six values to CoreActivity_MembersInjector's static
 * setters and the last to injectAccountManager.
 */
package ru.jaltatec.app.core.payments;

import android.accounts.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.account.AccountHelper;
import ru.jaltatec.app.core.activities.CoreActivity_MembersInjector;
import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.storage.LanguageRepository;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.core.utils.LocaleManager;

/**
 * Fills BillingActivity: CoreActivity's six fields first, then its own account manager.
 */
public final class BillingActivity_MembersInjector implements MembersInjector<BillingActivity> {
  /**
   * Providers are held instead of values, so each injectMembers call asks them again; whether that
   * yields the same object depends on how the component scopes each binding.
   */
  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<LanguageRepository> languageRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<DnevnikApi> apiProvider;

  private final Provider<RetryManager> retryManagerProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public BillingActivity_MembersInjector(Provider<LocaleManager> localeManagerProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider, Provider<DnevnikApi> apiProvider,
      Provider<RetryManager> retryManagerProvider, Provider<AccountHelper> accountHelperProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.apiProvider = apiProvider;
    this.retryManagerProvider = retryManagerProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<BillingActivity> create(
      Provider<LocaleManager> localeManagerProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider, Provider<DnevnikApi> apiProvider,
      Provider<RetryManager> retryManagerProvider, Provider<AccountHelper> accountHelperProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new BillingActivity_MembersInjector(localeManagerProvider, languageRepositoryProvider, settingsRepositoryProvider, apiProvider, retryManagerProvider, accountHelperProvider, accountManagerProvider);
  }

  /**
   * Must finish before BillingActivity.onCreate reaches tryToAddAccount, which reads
   * accountManager; that property is lateinit, so reading it while unset throws
   * UninitializedPropertyAccessException.
   */
  @Override
  public void injectMembers(BillingActivity instance) {
    CoreActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    CoreActivity_MembersInjector.injectLanguageRepository(instance, languageRepositoryProvider.get());
    CoreActivity_MembersInjector.injectSettingsRepository(instance, settingsRepositoryProvider.get());
    CoreActivity_MembersInjector.injectApi(instance, apiProvider.get());
    CoreActivity_MembersInjector.injectRetryManager(instance, retryManagerProvider.get());
    CoreActivity_MembersInjector.injectAccountHelper(instance, accountHelperProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  /**
   * Static so a subclass's injector can set this field too, as injectMembers does with
   * CoreActivity's setters; the direct field write works because a lateinit property exposes its
   * backing field with the setter's visibility.
   */
  public static void injectAccountManager(BillingActivity instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
