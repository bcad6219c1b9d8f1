/*
 * Fills the injectable fields of a PaymentActivity from eight Dagger providers, including fields
 * set through other classes' injectors. The constructor or create keeps the providers, and
 * injectMembers calls get() on each one once per call. The values are passed on in three groups:
 * six go through CoreActivity_MembersInjector, the account manager goes through
 * BillingActivity_MembersInjector, and the presenter is set last by this class's own setter.
 */
package ru.jaltatec.app.ui.payments.view;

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
import ru.jaltatec.app.ui.payments.presenter.PaymentPresenter;

public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<LanguageRepository> languageRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<DnevnikApi> apiProvider;

  private final Provider<RetryManager> retryManagerProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  /**
   * AccountManager is the Android platform class. Its value goes to the
   * BillingActivity_MembersInjector setter, not to a field written by this class.
   */
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<PaymentPresenter> presenterProvider;

  /**
   * The parameter order matches create and must stay in step with it, because create forwards its
   * arguments positionally.
   */
  public PaymentActivity_MembersInjector(
      Provider<LocaleManager> localeManagerProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<DnevnikApi> apiProvider,
      Provider<RetryManager> retryManagerProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<PaymentPresenter> presenterProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.apiProvider = apiProvider;
    this.retryManagerProvider = retryManagerProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentActivity> create(
      Provider<LocaleManager> localeManagerProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<DnevnikApi> apiProvider,
      Provider<RetryManager> retryManagerProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<PaymentPresenter> presenterProvider) {
    return new PaymentActivity_MembersInjector(
        localeManagerProvider,
        languageRepositoryProvider,
        settingsRepositoryProvider,
        apiProvider,
        retryManagerProvider,
        accountHelperProvider,
        accountManagerProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(PaymentActivity instance) {
    // Fields handled by CoreActivity_MembersInjector come first, then the one handled by
    // BillingActivity_MembersInjector, then the presenter, so the presenter is the last value
    // requested. If any get() throws, the fields set before it stay set and the later ones stay
    // unset.
    CoreActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    CoreActivity_MembersInjector.injectLanguageRepository(instance, languageRepositoryProvider.get());
    CoreActivity_MembersInjector.injectSettingsRepository(instance, settingsRepositoryProvider.get());
    CoreActivity_MembersInjector.injectApi(instance, apiProvider.get());
    CoreActivity_MembersInjector.injectRetryManager(instance, retryManagerProvider.get());
    CoreActivity_MembersInjector.injectAccountHelper(instance, accountHelperProvider.get());
    // The account manager is set through BillingActivity_MembersInjector rather than
    // CoreActivity_MembersInjector, which keeps each field with the injector that declares a
    // setter for it.
    BillingActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so the presenter field can be set on its own. The direct write means
   * PaymentActivity.presenter is visible within this package.
   */
  public static void injectPresenter(PaymentActivity instance, PaymentPresenter presenter) {
    instance.presenter = presenter;
  }
}
