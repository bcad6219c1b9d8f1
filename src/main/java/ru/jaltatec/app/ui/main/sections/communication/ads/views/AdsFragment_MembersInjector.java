/*
 * Fills an AdsFragment's injectable fields: the locale manager and settings repository declared on
 * CoreFragment go through CoreFragment_MembersInjector, then the fragment's own presenter through
 * injectPresenter. It sets only these three values, each fetched from its provider once per
 * injectMembers call.
 */
package ru.jaltatec.app.ui.main.sections.communication.ads.views;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.fragments.CoreFragment_MembersInjector;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.core.utils.LocaleManager;
import ru.jaltatec.app.ui.main.sections.communication.ads.presenters.AdsFragmentPresenter;

public final class AdsFragment_MembersInjector implements MembersInjector<AdsFragment> {
  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<AdsFragmentPresenter> presenterProvider;

  public AdsFragment_MembersInjector(Provider<LocaleManager> localeManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AdsFragmentPresenter> presenterProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AdsFragment instance) {
    // Base-class fields come first and the presenter last, so a presenter provider that throws
    // leaves the two CoreFragment fields already set.
    CoreFragment_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    CoreFragment_MembersInjector.injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<AdsFragment> create(Provider<LocaleManager> localeManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AdsFragmentPresenter> presenterProvider) {
    return new AdsFragment_MembersInjector(localeManagerProvider, settingsRepositoryProvider, presenterProvider);
  }

  public static void injectPresenter(AdsFragment instance, AdsFragmentPresenter presenter) {
    // Plain field write with no null check; the presenter field must be reachable from this
    // package.
    instance.presenter = presenter;
  }
}
