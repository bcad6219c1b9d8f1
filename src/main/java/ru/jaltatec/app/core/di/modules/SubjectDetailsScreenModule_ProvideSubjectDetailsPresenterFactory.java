/*
 * Wraps SubjectDetailsScreenModule.provideSubjectDetailsPresenter as a Dagger Factory. The
 * constructor or create() stores the module with four dependency Providers. Each get() resolves
 * all four and passes them to the static provideSubjectDetailsPresenter, which calls the module
 * and throws on null. Callers that already hold the dependencies can use the static method
 * directly.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.presenter.SubjectDetailsPresenter;
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.repository.SubjectDetailsRepository;

/**
 * Builds a SubjectDetailsPresenter through the module on every get(); the component caches it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SubjectDetailsScreenModule_ProvideSubjectDetailsPresenterFactory implements Factory<SubjectDetailsPresenter> {
  private final SubjectDetailsScreenModule module;

  // Provider fields are read only in get(), never in the constructor, so building this factory
  // triggers no dependency construction.
  private final Provider<SubjectDetailsRepository> repositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<ISubscriptionStateProvider> subscriptionStateProviderProvider;

  private final Provider<RetryManager> retryManagerProvider;

  // Only assigns fields. A null Provider is not rejected here and would fail later, at get().
  public SubjectDetailsScreenModule_ProvideSubjectDetailsPresenterFactory(SubjectDetailsScreenModule module,
      Provider<SubjectDetailsRepository> repositoryProvider,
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
  public SubjectDetailsPresenter get() {
    // Each get() calls every Provider once, in the module method's parameter order: repository,
    // settings, subscription state, retry manager.
    return provideSubjectDetailsPresenter(module, repositoryProvider.get(), settingsRepositoryProvider.get(), subscriptionStateProviderProvider.get(), retryManagerProvider.get());
  }

  // Same as the constructor, offered as a static factory method.
  public static SubjectDetailsScreenModule_ProvideSubjectDetailsPresenterFactory create(SubjectDetailsScreenModule module,
      Provider<SubjectDetailsRepository> repositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ISubscriptionStateProvider> subscriptionStateProviderProvider,
      Provider<RetryManager> retryManagerProvider) {
    return new SubjectDetailsScreenModule_ProvideSubjectDetailsPresenterFactory(module, repositoryProvider, settingsRepositoryProvider, subscriptionStateProviderProvider, retryManagerProvider);
  }

  public static SubjectDetailsPresenter provideSubjectDetailsPresenter(SubjectDetailsScreenModule instance, SubjectDetailsRepository repository, SettingsRepository settingsRepository, ISubscriptionStateProvider subscriptionStateProvider, RetryManager retryManager) {
    // checkNotNull turns a null module result into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSubjectDetailsPresenter(repository, settingsRepository, subscriptionStateProvider, retryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
