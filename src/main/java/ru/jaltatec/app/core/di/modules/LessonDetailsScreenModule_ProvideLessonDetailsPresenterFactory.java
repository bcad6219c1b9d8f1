/*
 * Holds the module plus providers for a DayBookRepository, a RetryManager, a SettingsRepository
 * and the application Context. get() resolves all four and passes them through the static
 * provideLessonDetailsPresenter to the module, which builds the presenter. The static method
 * throws NullPointerException with the message shown when the module returns null, so callers
 * never receive a null presenter.
 */
package ru.jaltatec.app.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.daybook.presenters.LessonDetailsPresenter;
import ru.jaltatec.app.ui.main.sections.daybook.repositories.DayBookRepository;

/**
 * Builds a LessonDetailsPresenter through the module on every get(); the component caches it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LessonDetailsScreenModule_ProvideLessonDetailsPresenterFactory implements Factory<LessonDetailsPresenter> {
  private final LessonDetailsScreenModule module;

  private final Provider<DayBookRepository> repositoryProvider;

  private final Provider<RetryManager> retryManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  // Yields the Context handed to the presenter; whichever Context this provider supplies when
  // get() runs is the one passed along.
  private final Provider<Context> applicationContextProvider;

  // Only stores the five arguments; no dependency is resolved until get() runs.
  public LessonDetailsScreenModule_ProvideLessonDetailsPresenterFactory(
      LessonDetailsScreenModule module, Provider<DayBookRepository> repositoryProvider,
      Provider<RetryManager> retryManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Context> applicationContextProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.retryManagerProvider = retryManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public LessonDetailsPresenter get() {
    // Every call reads the four providers left to right and builds a new presenter; for example,
    // three get() calls reach the module three times.
    return provideLessonDetailsPresenter(module, repositoryProvider.get(), retryManagerProvider.get(), settingsRepositoryProvider.get(), applicationContextProvider.get());
  }

  public static LessonDetailsScreenModule_ProvideLessonDetailsPresenterFactory create(
      LessonDetailsScreenModule module, Provider<DayBookRepository> repositoryProvider,
      Provider<RetryManager> retryManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Context> applicationContextProvider) {
    // Same as the constructor; it returns a new factory on each call.
    return new LessonDetailsScreenModule_ProvideLessonDetailsPresenterFactory(module, repositoryProvider, retryManagerProvider, settingsRepositoryProvider, applicationContextProvider);
  }

  // Lets code that holds all four dependencies get a null-checked presenter without a factory.
  public static LessonDetailsPresenter provideLessonDetailsPresenter(
      LessonDetailsScreenModule instance, DayBookRepository repository, RetryManager retryManager,
      SettingsRepository settingsRepository, Context applicationContext) {
    return Preconditions.checkNotNull(instance.provideLessonDetailsPresenter(repository, retryManager, settingsRepository, applicationContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
