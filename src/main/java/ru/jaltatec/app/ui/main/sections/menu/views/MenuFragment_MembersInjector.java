/*
 * Fills the injectable fields of a MenuFragment from four Dagger providers. The constructor or the
 * static create factory stores the providers, and injectMembers then calls get() on each one once
 * per call. The locale manager and settings repository are passed to CoreFragment_MembersInjector,
 * while the presenter and language repository go through this class's own static setters. Nothing
 * is cached between calls, so each injection asks every provider again.
 */
package ru.jaltatec.app.ui.main.sections.menu.views;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.fragments.CoreFragment_MembersInjector;
import ru.jaltatec.app.core.storage.LanguageRepository;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.core.utils.LocaleManager;
import ru.jaltatec.app.ui.main.sections.menu.presenters.MenuPresenter;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<MenuPresenter> presenterProvider;

  private final Provider<LanguageRepository> languageRepositoryProvider;

  public MenuFragment_MembersInjector(
      Provider<LocaleManager> localeManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<MenuPresenter> presenterProvider,
      Provider<LanguageRepository> languageRepositoryProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.presenterProvider = presenterProvider;
    this.languageRepositoryProvider = languageRepositoryProvider;
  }

  public static MembersInjector<MenuFragment> create(
      Provider<LocaleManager> localeManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<MenuPresenter> presenterProvider,
      Provider<LanguageRepository> languageRepositoryProvider) {
    return new MenuFragment_MembersInjector(
        localeManagerProvider, settingsRepositoryProvider, presenterProvider, languageRepositoryProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    // Fields handled by CoreFragment_MembersInjector are set first, then the two this class writes
    // itself. A null provider throws NullPointerException at its get() call, and any fields set
    // before that point stay set.
    CoreFragment_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    CoreFragment_MembersInjector.injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectLanguageRepository(instance, languageRepositoryProvider.get());
  }

  /**
   * Public and static so a caller can set this one field without building the injector. Writing
   * instance.presenter from another class means the field is visible within the package and is not
   * private.
   */
  public static void injectPresenter(MenuFragment instance, MenuPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLanguageRepository(MenuFragment instance, LanguageRepository languageRepository) {
    instance.languageRepository = languageRepository;
  }
}
