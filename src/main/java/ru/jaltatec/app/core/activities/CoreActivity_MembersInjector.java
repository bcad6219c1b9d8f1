/*
 * Holds one Provider per CoreActivity dependency. On injectMembers it pulls a value from each
 * Provider and assigns it straight to the activity's field. Whether that value is new or shared
 * depends on the Provider handed in, not on this class.
 */
package ru.jaltatec.app.core.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.account.AccountHelper;
import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.storage.LanguageRepository;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.core.utils.LocaleManager;

/**
 * Fills the six fields CoreActivity declares. The application component and the screen injectors
 * call the static methods for the base-class part of their activity.
 */
public final class CoreActivity_MembersInjector implements MembersInjector<CoreActivity> {
  /**
   * Providers are kept instead of values, so nothing is created until injectMembers runs.
   */
  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<LanguageRepository> languageRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<DnevnikApi> apiProvider;

  private final Provider<RetryManager> retryManagerProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  /**
   * The providers are stored as given; none of them is called here.
   */
  public CoreActivity_MembersInjector(Provider<LocaleManager> localeManagerProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider, Provider<DnevnikApi> apiProvider,
      Provider<RetryManager> retryManagerProvider, Provider<AccountHelper> accountHelperProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.apiProvider = apiProvider;
    this.retryManagerProvider = retryManagerProvider;
    this.accountHelperProvider = accountHelperProvider;
  }

  /**
   * Each call wraps the constructor, so it returns a new injector over the same providers.
   */
  public static MembersInjector<CoreActivity> create(Provider<LocaleManager> localeManagerProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider, Provider<DnevnikApi> apiProvider,
      Provider<RetryManager> retryManagerProvider, Provider<AccountHelper> accountHelperProvider) {
    return new CoreActivity_MembersInjector(localeManagerProvider, languageRepositoryProvider, settingsRepositoryProvider, apiProvider, retryManagerProvider, accountHelperProvider);
  }

  /**
   * Each get() runs on every injection, so a provider that is not memoized hands the activity a
   * new object each time.
   */
  @Override
  public void injectMembers(CoreActivity instance) {
    // Fields are filled in declaration order. If a provider throws, the later fields stay unset,
    // and reading them then throws UninitializedPropertyAccessException.
    injectLocaleManager(instance, localeManagerProvider.get());
    injectLanguageRepository(instance, languageRepositoryProvider.get());
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectApi(instance, apiProvider.get());
    injectRetryManager(instance, retryManagerProvider.get());
    injectAccountHelper(instance, accountHelperProvider.get());
  }

  /**
   * The static setters assign the given value with no checks. This lets another injector fill any
   * subset of the fields with objects from its own graph.
   */
  public static void injectLocaleManager(CoreActivity instance, LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  public static void injectLanguageRepository(CoreActivity instance,
      LanguageRepository languageRepository) {
    instance.languageRepository = languageRepository;
  }

  public static void injectSettingsRepository(CoreActivity instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void injectApi(CoreActivity instance, DnevnikApi api) {
    instance.api = api;
  }

  public static void injectRetryManager(CoreActivity instance, RetryManager retryManager) {
    instance.retryManager = retryManager;
  }

  public static void injectAccountHelper(CoreActivity instance, AccountHelper accountHelper) {
    instance.accountHelper = accountHelper;
  }
}
