/*
 * Fills the injectable fields of a SettingsFragment from three providers held since construction.
 * injectMembers reuses the static CoreFragment injector methods for the locale manager and
 * settings repository. Those base-class fields are set before the fragment's own presenter.
 * injectPresenter is public, so it can also be used with a presenter obtained elsewhere.
 */
package ru.jaltatec.app.ui.main.sections.profile.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.fragments.CoreFragment_MembersInjector;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.core.utils.LocaleManager;

/**
 * Injects an existing SettingsFragment: the two CoreFragment fields through the CoreFragment
 * injector, then its own presenter.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<SettingsPresenter> presenterProvider;

  public SettingsFragment_MembersInjector(Provider<LocaleManager> localeManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SettingsPresenter> presenterProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<LocaleManager> localeManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SettingsPresenter> presenterProvider) {
    return new SettingsFragment_MembersInjector(localeManagerProvider, settingsRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Each provider is asked once per injection, so its scope decides whether fragments share
    // these instances.
    CoreFragment_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    CoreFragment_MembersInjector.injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SettingsFragment instance, SettingsPresenter presenter) {
    // Writes the field directly; a Kotlin lateinit var exposes its backing field, which makes this
    // assignment possible from outside the class.
    instance.presenter = presenter;
  }
}
