/*
 * Fills a LessonDetailsActivity's injectable fields across three levels: six CoreActivity values
 * through CoreActivity_MembersInjector, an AccountManager through BillingActivity_MembersInjector,
 * then the activity's own presenter. Because the instance is handed to both helper classes, it
 * must be assignable to the parameter types their static methods take. injectMembers asks each of
 * the eight providers once per call, always in the same order, and create only wraps the
 * constructor.
 */
package ru.jaltatec.app.ui.main.sections.daybook.views;

import android.accounts.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.account.AccountHelper;
import ru.jaltatec.app.core.activities.CoreActivity_MembersInjector;
import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.payments.BillingActivity_MembersInjector;
import ru.jaltatec.app.core.storage.LanguageRepository;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.core.utils.LocaleManager;
import ru.jaltatec.app.ui.main.sections.daybook.presenters.LessonDetailsPresenter;

public final class LessonDetailsActivity_MembersInjector implements MembersInjector<LessonDetailsActivity> {
  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<LanguageRepository> languageRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<DnevnikApi> apiProvider;

  private final Provider<RetryManager> retryManagerProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  /**
   * Android's AccountManager, handed to the BillingActivity helper rather than written by this
   * class.
   */
  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Presenter for this screen; the only field this class writes itself.
   */
  private final Provider<LessonDetailsPresenter> presenterProvider;

  public LessonDetailsActivity_MembersInjector(Provider<LocaleManager> localeManagerProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider, Provider<DnevnikApi> apiProvider,
      Provider<RetryManager> retryManagerProvider, Provider<AccountHelper> accountHelperProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<LessonDetailsPresenter> presenterProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.apiProvider = apiProvider;
    this.retryManagerProvider = retryManagerProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LessonDetailsActivity instance) {
    // CoreActivity values go first, then the BillingActivity account manager, then the presenter,
    // running from the base helpers to the screen's own field; a provider that throws stops the
    // sequence, leaving earlier fields set and later ones untouched.
    CoreActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    CoreActivity_MembersInjector.injectLanguageRepository(instance, languageRepositoryProvider.get());
    CoreActivity_MembersInjector.injectSettingsRepository(instance, settingsRepositoryProvider.get());
    CoreActivity_MembersInjector.injectApi(instance, apiProvider.get());
    CoreActivity_MembersInjector.injectRetryManager(instance, retryManagerProvider.get());
    CoreActivity_MembersInjector.injectAccountHelper(instance, accountHelperProvider.get());
    // Without this step the AccountManager field that the BillingActivity helper writes keeps
    // whatever value it had before injection.
    BillingActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<LessonDetailsActivity> create(
      Provider<LocaleManager> localeManagerProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider, Provider<DnevnikApi> apiProvider,
      Provider<RetryManager> retryManagerProvider, Provider<AccountHelper> accountHelperProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<LessonDetailsPresenter> presenterProvider) {
    // Argument order is the constructor's: eight providers in the same order injectMembers uses
    // them.
    return new LessonDetailsActivity_MembersInjector(localeManagerProvider, languageRepositoryProvider, settingsRepositoryProvider, apiProvider, retryManagerProvider, accountHelperProvider, accountManagerProvider, presenterProvider);
  }

  public static void injectPresenter(LessonDetailsActivity instance,
      LessonDetailsPresenter presenter) {
    // Direct field write with no null check, so the presenter field must be visible from this
    // package.
    instance.presenter = presenter;
  }
}
