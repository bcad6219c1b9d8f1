/*
 * Fills a FaqFragment's injectable fields for Dagger from three providers held since construction.
 * In injectMembers, the locale manager and settings repository go to base fragment fields through
 * CoreFragment_MembersInjector, then the fragment's own presenter is written by injectPresenter.
 * Each call fetches one fresh get() result per provider.
 */
package ru.jaltatec.app.ui.main.sections.menu.faq.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.fragments.CoreFragment_MembersInjector;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.core.utils.LocaleManager;
import ru.jaltatec.app.ui.main.sections.menu.faq.presenter.FaqPresenter;

public final class FaqFragment_MembersInjector implements MembersInjector<FaqFragment> {
  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<FaqPresenter> presenterProvider;

  public FaqFragment_MembersInjector(Provider<LocaleManager> localeManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<FaqPresenter> presenterProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FaqFragment> create(Provider<LocaleManager> localeManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<FaqPresenter> presenterProvider) {
    return new FaqFragment_MembersInjector(localeManagerProvider, settingsRepositoryProvider, presenterProvider);
  }

  /**
   * Assigns the field directly, so presenter on FaqFragment must stay accessible from this
   * package. It is also usable alone to set a presenter without running the other steps.
   */
  public static void injectPresenter(FaqFragment instance, FaqPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(FaqFragment instance) {
    // Base fragment fields are set before the presenter. A provider that throws stops the
    // remaining assignments.
    CoreFragment_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    CoreFragment_MembersInjector.injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }
}
