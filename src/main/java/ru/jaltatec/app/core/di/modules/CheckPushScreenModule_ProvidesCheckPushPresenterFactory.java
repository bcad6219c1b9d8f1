/*
 * Wraps CheckPushScreenModule.providesCheckPushPresenter as a Dagger Factory. The constructor
 * stores the module and three dependency providers. get() reads one value from each provider and
 * hands them to the static method, which calls the module and rejects a null result. No presenter
 * is kept here, so sharing one is left to whoever holds the factory.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.menu.push_check.CheckPushPresenter;
import ru.jaltatec.app.ui.main.sections.profile.push_check.CheckPushRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CheckPushScreenModule_ProvidesCheckPushPresenterFactory implements Factory<CheckPushPresenter> {
  // The module whose provider method does the construction; it is kept so that every get() can
  // call it again.
  private final CheckPushScreenModule module;

  private final Provider<CheckPushRepository> repositoryProvider;

  private final Provider<RetryManager> retryManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public CheckPushScreenModule_ProvidesCheckPushPresenterFactory(CheckPushScreenModule module,
      Provider<CheckPushRepository> repositoryProvider,
      Provider<RetryManager> retryManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.retryManagerProvider = retryManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public CheckPushPresenter get() {
    // Each provider is read again on every call, left to right in the module method's parameter
    // order, so two get() calls build two presenters.
    return providesCheckPushPresenter(module, repositoryProvider.get(), retryManagerProvider.get(), settingsRepositoryProvider.get());
  }

  public static CheckPushScreenModule_ProvidesCheckPushPresenterFactory create(CheckPushScreenModule module,
      Provider<CheckPushRepository> repositoryProvider,
      Provider<RetryManager> retryManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new CheckPushScreenModule_ProvidesCheckPushPresenterFactory(module, repositoryProvider, retryManagerProvider, settingsRepositoryProvider);
  }

  public static CheckPushPresenter providesCheckPushPresenter(CheckPushScreenModule instance,
      CheckPushRepository repository, RetryManager retryManager, SettingsRepository settingsRepository) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providesCheckPushPresenter(repository, retryManager, settingsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
