/*
 * Fills a DayBookFragment's injectable fields: the CoreFragment locale manager and settings
 * repository through CoreFragment_MembersInjector, then the fragment's own Play Core ReviewManager
 * and presenter through its static helpers. injectMembers pulls each value from its provider once,
 * in a fixed order. The static helpers let a component set a single field without building the
 * injector.
 */
package ru.jaltatec.app.ui.main.sections.daybook.views;

import com.google.android.play.core.review.ReviewManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.fragments.CoreFragment_MembersInjector;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.core.utils.LocaleManager;
import ru.jaltatec.app.ui.main.sections.daybook.presenters.DayBookPresenter;

public final class DayBookFragment_MembersInjector implements MembersInjector<DayBookFragment> {
  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<ReviewManager> reviewManagerProvider;

  private final Provider<DayBookPresenter> presenterProvider;

  public DayBookFragment_MembersInjector(Provider<LocaleManager> localeManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ReviewManager> reviewManagerProvider, Provider<DayBookPresenter> presenterProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.reviewManagerProvider = reviewManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DayBookFragment instance) {
    CoreFragment_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    CoreFragment_MembersInjector.injectSettingsRepository(instance, settingsRepositoryProvider.get());
    // The review manager is set before the presenter; if the presenter provider throws, the
    // fragment keeps the review manager and the CoreFragment fields, but its presenter is left as
    // it was.
    injectReviewManager(instance, reviewManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<DayBookFragment> create(Provider<LocaleManager> localeManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ReviewManager> reviewManagerProvider, Provider<DayBookPresenter> presenterProvider) {
    return new DayBookFragment_MembersInjector(localeManagerProvider, settingsRepositoryProvider, reviewManagerProvider, presenterProvider);
  }

  /**
   * Direct write with no null check, so the presenter field must be reachable from this package.
   */
  public static void injectPresenter(DayBookFragment instance, DayBookPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The same kind of direct write for the review manager, usable on its own when only that field
   * needs setting.
   */
  public static void injectReviewManager(DayBookFragment instance, ReviewManager reviewManager) {
    instance.reviewManager = reviewManager;
  }
}
