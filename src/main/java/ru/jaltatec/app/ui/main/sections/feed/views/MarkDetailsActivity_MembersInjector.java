/*
 * Fills the injectable fields of a MarkDetailsActivity for Dagger. Ten providers are stored at
 * construction and read only inside injectMembers, one get() each per call. The values flow to
 * three places. Six go through CoreActivity_MembersInjector helpers and the account manager
 * through BillingActivity_MembersInjector. The presenter, the mark mood resource factory and the
 * share button touch listener are written straight into the activity's own fields by the static
 * inject methods below.
 */
package ru.jaltatec.app.ui.main.sections.feed.views;

import android.accounts.AccountManager;
import android.view.View;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

import ru.jaltatec.app.core.account.AccountHelper;
import ru.jaltatec.app.core.activities.CoreActivity_MembersInjector;
import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.payments.BillingActivity_MembersInjector;
import ru.jaltatec.app.core.storage.LanguageRepository;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.core.utils.IMarkMoodResourceFactory;
import ru.jaltatec.app.core.utils.LocaleManager;
import ru.jaltatec.app.ui.main.sections.feed.presenters.MarkDetailsPresenter;

public final class MarkDetailsActivity_MembersInjector implements MembersInjector<MarkDetailsActivity> {
  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<LanguageRepository> languageRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<DnevnikApi> apiProvider;

  private final Provider<RetryManager> retryManagerProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<MarkDetailsPresenter> presenterProvider;

  private final Provider<IMarkMoodResourceFactory> markMoodResourceFactoryProvider;

  /**
   * This provider must supply the listener bound under the AnimatedButton name, matching the
   * qualifier on injectShareButtonTouchListener, rather than any unqualified View.OnTouchListener.
   */
  private final Provider<View.OnTouchListener> shareButtonTouchListenerProvider;

  public MarkDetailsActivity_MembersInjector(Provider<LocaleManager> localeManagerProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider, Provider<DnevnikApi> apiProvider,
      Provider<RetryManager> retryManagerProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MarkDetailsPresenter> presenterProvider,
      Provider<IMarkMoodResourceFactory> markMoodResourceFactoryProvider,
      Provider<View.OnTouchListener> shareButtonTouchListenerProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.apiProvider = apiProvider;
    this.retryManagerProvider = retryManagerProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.presenterProvider = presenterProvider;
    this.markMoodResourceFactoryProvider = markMoodResourceFactoryProvider;
    this.shareButtonTouchListenerProvider = shareButtonTouchListenerProvider;
  }

  /**
   * Delegates to the constructor with the providers in identical order. Only the types keep the
   * arguments apart, and here all ten differ, so a swap is caught at compile time.
   */
  public static MembersInjector<MarkDetailsActivity> create(
      Provider<LocaleManager> localeManagerProvider,
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider, Provider<DnevnikApi> apiProvider,
      Provider<RetryManager> retryManagerProvider,
      Provider<AccountHelper> accountHelperProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MarkDetailsPresenter> presenterProvider,
      Provider<IMarkMoodResourceFactory> markMoodResourceFactoryProvider,
      Provider<View.OnTouchListener> shareButtonTouchListenerProvider) {
    return new MarkDetailsActivity_MembersInjector(localeManagerProvider, languageRepositoryProvider, settingsRepositoryProvider, apiProvider, retryManagerProvider, accountHelperProvider, accountManagerProvider, presenterProvider, markMoodResourceFactoryProvider, shareButtonTouchListenerProvider);
  }

  /**
   * Direct field write: markMoodResourceFactory on the activity has to remain visible to this
   * package for this line to compile.
   */
  public static void injectMarkMoodResourceFactory(MarkDetailsActivity instance,
      IMarkMoodResourceFactory markMoodResourceFactory) {
    instance.markMoodResourceFactory = markMoodResourceFactory;
  }

  public static void injectPresenter(MarkDetailsActivity instance,
      MarkDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The qualifier ties this field to the AnimatedButton binding of View.OnTouchListener. Removing
   * it would make the field expect a different, unqualified binding.
   */
  @Named("AnimatedButton")
  public static void injectShareButtonTouchListener(MarkDetailsActivity instance,
      View.OnTouchListener shareButtonTouchListener) {
    // The listener is stored as given, with no null check.
    instance.shareButtonTouchListener = shareButtonTouchListener;
  }

  @Override
  public void injectMembers(MarkDetailsActivity instance) {
    // Base-class fields are set before the activity's own ones. Each helper receives the value
    // fetched by get() at that step, so an exception from one provider leaves every later field
    // unassigned.
    CoreActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    CoreActivity_MembersInjector.injectLanguageRepository(instance, languageRepositoryProvider.get());
    CoreActivity_MembersInjector.injectSettingsRepository(instance, settingsRepositoryProvider.get());
    CoreActivity_MembersInjector.injectApi(instance, apiProvider.get());
    CoreActivity_MembersInjector.injectRetryManager(instance, retryManagerProvider.get());
    CoreActivity_MembersInjector.injectAccountHelper(instance, accountHelperProvider.get());
    // The account manager belongs to the billing layer of the activity, so it goes through that
    // layer's injector rather than a method on this class.
    BillingActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    // The activity's own three fields follow, in the same order as the inject methods are used
    // nowhere else in this class.
    injectPresenter(instance, presenterProvider.get());
    injectMarkMoodResourceFactory(instance, markMoodResourceFactoryProvider.get());
    injectShareButtonTouchListener(instance, shareButtonTouchListenerProvider.get());
  }
}
