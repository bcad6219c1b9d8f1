/*
 * Supplies a DayBookPresenter on each get(): it reads a DayBookRepository, a SettingsRepository
 * and a RetryManager from its providers and passes them, with the module, to the static
 * providesDayBookPresenter. That static method calls the module's method and turns a null result
 * into a NullPointerException. create only stores the module and the three providers. No presenter
 * is kept between calls, so sharing one instance depends on a wrapper around this factory.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.daybook.presenters.DayBookPresenter;
import ru.jaltatec.app.ui.main.sections.daybook.repositories.DayBookRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DayBookScreenModule_ProvidesDayBookPresenterFactory implements Factory<DayBookPresenter> {
  // Constructs the presenter through its providesDayBookPresenter method.
  private final DayBookScreenModule module;

  private final Provider<DayBookRepository> repositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RetryManager> retryManagerProvider;

  public DayBookScreenModule_ProvidesDayBookPresenterFactory(DayBookScreenModule module,
      Provider<DayBookRepository> repositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RetryManager> retryManagerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.retryManagerProvider = retryManagerProvider;
  }

  // Fetches repository, settings and retry manager in that order on every call; if any provider
  // throws, no presenter is made.
  @Override
  public DayBookPresenter get() {
    return providesDayBookPresenter(module, repositoryProvider.get(), settingsRepositoryProvider.get(), retryManagerProvider.get());
  }

  public static DayBookScreenModule_ProvidesDayBookPresenterFactory create(
      DayBookScreenModule module, Provider<DayBookRepository> repositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RetryManager> retryManagerProvider) {
    return new DayBookScreenModule_ProvidesDayBookPresenterFactory(module, repositoryProvider, settingsRepositoryProvider, retryManagerProvider);
  }

  // Callable without a factory instance when the three arguments are already available; throws
  // with the message below on a null result from the module.
  public static DayBookPresenter providesDayBookPresenter(DayBookScreenModule instance,
      DayBookRepository repository, SettingsRepository settingsRepository,
      RetryManager retryManager) {
    return Preconditions.checkNotNull(instance.providesDayBookPresenter(repository, settingsRepository, retryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
