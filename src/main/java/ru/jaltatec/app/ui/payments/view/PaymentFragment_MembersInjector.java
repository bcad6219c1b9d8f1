/*
 * Fills the fields of an already built PaymentFragment from three providers, one per field. Each
 * injectMembers call asks every provider once, passes the locale manager and settings repository
 * to CoreFragment_MembersInjector's static setters, and sets presenter itself. create and the
 * constructor build the same injector.
 */
package ru.jaltatec.app.ui.payments.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.fragments.CoreFragment_MembersInjector;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.core.utils.LocaleManager;
import ru.jaltatec.app.ui.payments.presenter.PaymentPresenter;

/**
 * Injects an existing PaymentFragment: the two CoreFragment fields through the CoreFragment
 * injector, then its own presenter.
 */
public final class PaymentFragment_MembersInjector implements MembersInjector<PaymentFragment> {
  /**
   * The providers are kept rather than their values, so each injection gets whatever a provider
   * supplies at that moment.
   */
  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<PaymentPresenter> presenterProvider;

  public PaymentFragment_MembersInjector(Provider<LocaleManager> localeManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<PaymentPresenter> presenterProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentFragment> create(
      Provider<LocaleManager> localeManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<PaymentPresenter> presenterProvider) {
    return new PaymentFragment_MembersInjector(localeManagerProvider, settingsRepositoryProvider, presenterProvider);
  }

  /**
   * Fields are set in a fixed order, the two CoreFragment fields before presenter.
   */
  @Override
  public void injectMembers(PaymentFragment instance) {
    CoreFragment_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    CoreFragment_MembersInjector.injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This is static so a presenter can be set on a fragment without any provider; it writes the
   * field directly.
   */
  public static void injectPresenter(PaymentFragment instance, PaymentPresenter presenter) {
    instance.presenter = presenter;
  }
}
