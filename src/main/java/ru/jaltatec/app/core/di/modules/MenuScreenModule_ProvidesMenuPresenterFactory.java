/*
 * Supplies a MenuPresenter from four dependencies: get() reads the remote repository, local
 * repository, settings repository and retry manager from their providers and passes them, with the
 * module, to the static providesMenuPresenter. That method calls the module's method and rejects a
 * null result with a NullPointerException. In DaggerMenuScreenComponent all four providers are
 * cached, and this factory is itself wrapped in DoubleCheck, so that component builds one
 * presenter.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.menu.presenters.MenuPresenter;
import ru.jaltatec.app.ui.main.sections.menu.repositories.MenuLocalRepository;
import ru.jaltatec.app.ui.main.sections.menu.repositories.MenuRemoteRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MenuScreenModule_ProvidesMenuPresenterFactory implements Factory<MenuPresenter> {
  // Builds the presenter through its providesMenuPresenter method.
  private final MenuScreenModule module;

  private final Provider<MenuRemoteRepository> repositoryProvider;

  // Supplies the repository kept on the device, alongside the remote one above.
  private final Provider<MenuLocalRepository> localRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RetryManager> retryManagerProvider;

  public MenuScreenModule_ProvidesMenuPresenterFactory(MenuScreenModule module,
      Provider<MenuRemoteRepository> repositoryProvider,
      Provider<MenuLocalRepository> localRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RetryManager> retryManagerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.retryManagerProvider = retryManagerProvider;
  }

  // Reads the providers in argument order. In the menu component the first read builds the network
  // stack for the remote repository, the second builds the ChatDb and local repository, the
  // settings repository is usually already cached by then, and the last builds the account objects
  // and retry manager.
  @Override
  public MenuPresenter get() {
    return providesMenuPresenter(module, repositoryProvider.get(), localRepositoryProvider.get(), settingsRepositoryProvider.get(), retryManagerProvider.get());
  }

  public static MenuScreenModule_ProvidesMenuPresenterFactory create(MenuScreenModule module,
      Provider<MenuRemoteRepository> repositoryProvider,
      Provider<MenuLocalRepository> localRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RetryManager> retryManagerProvider) {
    return new MenuScreenModule_ProvidesMenuPresenterFactory(module, repositoryProvider, localRepositoryProvider, settingsRepositoryProvider, retryManagerProvider);
  }

  // Static so callers holding the four arguments can skip the providers; throws a
  // NullPointerException with the message below if the module returns null.
  public static MenuPresenter providesMenuPresenter(MenuScreenModule instance,
      MenuRemoteRepository repository, MenuLocalRepository localRepository,
      SettingsRepository settingsRepository, RetryManager retryManager) {
    return Preconditions.checkNotNull(instance.providesMenuPresenter(repository, localRepository, settingsRepository, retryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
