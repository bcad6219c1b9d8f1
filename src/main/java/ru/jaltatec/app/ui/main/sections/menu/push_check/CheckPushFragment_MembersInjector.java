/*
 * Fills a CheckPushFragment's injectable fields for Dagger from three providers held since
 * construction. injectMembers first sets the locale manager and settings repository through
 * CoreFragment_MembersInjector helpers, then writes the presenter into the fragment's own field.
 * Each call asks every provider once via get().
 */
package ru.jaltatec.app.ui.main.sections.menu.push_check;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.fragments.CoreFragment_MembersInjector;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.core.utils.LocaleManager;

public final class CheckPushFragment_MembersInjector implements MembersInjector<CheckPushFragment> {
  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * CheckPushPresenter needs no import because it is in the same package as this injector and the
   * fragment.
   */
  private final Provider<CheckPushPresenter> presenterProvider;

  public CheckPushFragment_MembersInjector(Provider<LocaleManager> localeManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<CheckPushPresenter> presenterProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CheckPushFragment> create(
      Provider<LocaleManager> localeManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<CheckPushPresenter> presenterProvider) {
    return new CheckPushFragment_MembersInjector(localeManagerProvider, settingsRepositoryProvider, presenterProvider);
  }

  /**
   * Writes the fragment's presenter field directly, which requires that field to stay visible
   * within this package.
   */
  public static void injectPresenter(CheckPushFragment instance, CheckPushPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(CheckPushFragment instance) {
    // Base fragment fields first, then the presenter. An exception from any get() leaves the
    // fields after it unset.
    CoreFragment_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    CoreFragment_MembersInjector.injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }
}
