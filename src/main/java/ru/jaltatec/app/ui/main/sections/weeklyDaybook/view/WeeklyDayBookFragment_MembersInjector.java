/*
 * Fills the injectable fields of a WeeklyDayBookFragment from four Dagger providers. The
 * constructor or create keeps the providers, and injectMembers pulls one value from each per call.
 * The locale manager and settings repository are passed to CoreFragment_MembersInjector, while the
 * presenter and the paid-button touch listener are written by this class's static setters.
 */
package ru.jaltatec.app.ui.main.sections.weeklyDaybook.view;

import android.view.View.OnTouchListener;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

import ru.jaltatec.app.core.fragments.CoreFragment_MembersInjector;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.core.utils.LocaleManager;
import ru.jaltatec.app.ui.main.sections.daybook.presenters.WeeklyDayBookPresenter;

public final class WeeklyDayBookFragment_MembersInjector implements MembersInjector<WeeklyDayBookFragment> {
  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<WeeklyDayBookPresenter> presenterProvider;

  /**
   * Holds the provider whose value injectMembers passes to injectPaidButtonTouchListener on every
   * injection.
   */
  private final Provider<OnTouchListener> paidButtonTouchListenerProvider;

  public WeeklyDayBookFragment_MembersInjector(
      Provider<LocaleManager> localeManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<WeeklyDayBookPresenter> presenterProvider,
      Provider<OnTouchListener> paidButtonTouchListenerProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.presenterProvider = presenterProvider;
    this.paidButtonTouchListenerProvider = paidButtonTouchListenerProvider;
  }

  public static MembersInjector<WeeklyDayBookFragment> create(
      Provider<LocaleManager> localeManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<WeeklyDayBookPresenter> presenterProvider,
      Provider<OnTouchListener> paidButtonTouchListenerProvider) {
    return new WeeklyDayBookFragment_MembersInjector(
        localeManagerProvider,
        settingsRepositoryProvider,
        presenterProvider,
        paidButtonTouchListenerProvider);
  }

  @Override
  public void injectMembers(WeeklyDayBookFragment instance) {
    // Base-class fields are written before the fragment's own, in the same order the menu
    // fragment's injector uses, and each provider's get() runs exactly once per call.
    CoreFragment_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    CoreFragment_MembersInjector.injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPaidButtonTouchListener(instance, paidButtonTouchListenerProvider.get());
  }

  public static void injectPresenter(WeeklyDayBookFragment instance, WeeklyDayBookPresenter presenter) {
    instance.presenter = presenter;
  }

  @Named("AnimatedButton")
  public static void injectPaidButtonTouchListener(WeeklyDayBookFragment instance,
      OnTouchListener paidButtonTouchListener) {
    instance.paidButtonTouchListener = paidButtonTouchListener;
  }
}
