/*
 * Adapts WeeklyDayBookScreenModule.providesWeeklyDayBookPresenter to Dagger's Factory interface.
 * get() draws one value from each of the three providers and hands them, with the module, to the
 * static method. That method calls the module and rejects a null result. The constructor and
 * create only store their arguments.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.daybook.presenters.WeeklyDayBookPresenter;
import ru.jaltatec.app.ui.main.sections.daybook.repositories.DayBookRepository;

/**
 * Builds a WeeklyDayBookPresenter through the module on every get(). It keeps no instance, so the same
 * presenter is shared only if the caller caches this factory's result.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WeeklyDayBookScreenModule_ProvidesWeeklyDayBookPresenterFactory implements Factory<WeeklyDayBookPresenter> {
  private final WeeklyDayBookScreenModule module;

  // Providers are held rather than values, so each get() asks them again; whether that yields
  // fresh repositories depends on how the component binds them.
  private final Provider<DayBookRepository> repositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RetryManager> retryManagerProvider;

  public WeeklyDayBookScreenModule_ProvidesWeeklyDayBookPresenterFactory(WeeklyDayBookScreenModule module,
      Provider<DayBookRepository> repositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RetryManager> retryManagerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.retryManagerProvider = retryManagerProvider;
  }

  @Override
  public WeeklyDayBookPresenter get() {
    // The providers are queried in argument order: repository, then settings, then retry manager.
    return providesWeeklyDayBookPresenter(module, repositoryProvider.get(), settingsRepositoryProvider.get(), retryManagerProvider.get());
  }

  public static WeeklyDayBookScreenModule_ProvidesWeeklyDayBookPresenterFactory create(
      WeeklyDayBookScreenModule module, Provider<DayBookRepository> repositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RetryManager> retryManagerProvider) {
    return new WeeklyDayBookScreenModule_ProvidesWeeklyDayBookPresenterFactory(module, repositoryProvider, settingsRepositoryProvider, retryManagerProvider);
  }

  // Being static, this can be called with values already in hand, without any factory instance.
  public static WeeklyDayBookPresenter providesWeeklyDayBookPresenter(WeeklyDayBookScreenModule instance,
      DayBookRepository repository, SettingsRepository settingsRepository,
      RetryManager retryManager) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null, so a null presenter fails here instead of later at its user.
    return Preconditions.checkNotNull(instance.providesWeeklyDayBookPresenter(repository, settingsRepository, retryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
