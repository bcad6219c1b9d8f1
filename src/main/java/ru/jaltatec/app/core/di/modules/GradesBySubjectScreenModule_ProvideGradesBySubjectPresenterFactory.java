/*
 * Stores the module and four dependency providers. get() reads each provider once and passes the
 * values to the static provideGradesBySubjectPresenter, which calls the module and throws
 * NullPointerException with the message shown if the result is null. The static method also serves
 * callers that already hold the four dependencies and need no providers.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.grades.presenters.GradesBySubjectPresenter;
import ru.jaltatec.app.ui.main.sections.grades.repositories.GradesRepository;

/**
 * Builds a GradesBySubjectPresenter through the module on every get(); the component caches it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GradesBySubjectScreenModule_ProvideGradesBySubjectPresenterFactory implements Factory<GradesBySubjectPresenter> {
  private final GradesBySubjectScreenModule module;

  private final Provider<GradesRepository> repositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  // Supplies the ISubscriptionStateProvider passed to the presenter, third in the module method's
  // parameter list.
  private final Provider<ISubscriptionStateProvider> subscriptionStateProviderProvider;

  private final Provider<RetryManager> retryManagerProvider;

  // Only stores the providers. Nothing is resolved until get(), so a provider that fails does so
  // at the first get().
  public GradesBySubjectScreenModule_ProvideGradesBySubjectPresenterFactory(GradesBySubjectScreenModule module,
      Provider<GradesRepository> repositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ISubscriptionStateProvider> subscriptionStateProviderProvider,
      Provider<RetryManager> retryManagerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.subscriptionStateProviderProvider = subscriptionStateProviderProvider;
    this.retryManagerProvider = retryManagerProvider;
  }

  @Override
  public GradesBySubjectPresenter get() {
    // Providers are read left to right on every call, so two calls build two presenters. Sharing
    // one presenter depends on the holder of this factory keeping the result.
    return provideGradesBySubjectPresenter(module, repositoryProvider.get(), settingsRepositoryProvider.get(), subscriptionStateProviderProvider.get(), retryManagerProvider.get());
  }

  public static GradesBySubjectScreenModule_ProvideGradesBySubjectPresenterFactory create(GradesBySubjectScreenModule module,
      Provider<GradesRepository> repositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ISubscriptionStateProvider> subscriptionStateProviderProvider,
      Provider<RetryManager> retryManagerProvider) {
    // Equivalent to the constructor; each call returns a new factory.
    return new GradesBySubjectScreenModule_ProvideGradesBySubjectPresenterFactory(module, repositoryProvider, settingsRepositoryProvider, subscriptionStateProviderProvider, retryManagerProvider);
  }

  // Takes the dependencies in the module's own order: repository, settings, subscription state,
  // then retry manager.
  public static GradesBySubjectPresenter provideGradesBySubjectPresenter(GradesBySubjectScreenModule instance, GradesRepository repository, SettingsRepository settingsRepository, ISubscriptionStateProvider subscriptionStateProvider, RetryManager retryManager) {
    return Preconditions.checkNotNull(instance.provideGradesBySubjectPresenter(repository, settingsRepository, subscriptionStateProvider, retryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
