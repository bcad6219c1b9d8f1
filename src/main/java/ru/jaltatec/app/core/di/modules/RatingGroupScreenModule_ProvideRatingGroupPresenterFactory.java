/*
 * Supplies a RatingGroupPresenter by calling RatingGroupScreenModule.provideRatingGroupPresenter
 * with a RatingGroupRepository, a SettingsRepository, a RetryManager, an
 * ISubscriptionStateProvider and an IContextPersonProvider. get() resolves the five providers on
 * each call and passes their values, with the module, to the static helper. That helper makes the
 * module call and null-checks the result. It is also a direct path for callers that already hold
 * all five values and want to skip the providers.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.core.utils.IContextPersonProvider;
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.presenter.RatingGroupPresenter;
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.repository.RatingGroupRepository;

/**
 * Builds a RatingGroupPresenter through the module on every get(). It keeps no instance; the component wraps this factory in DoubleCheck to keep one.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RatingGroupScreenModule_ProvideRatingGroupPresenterFactory implements Factory<RatingGroupPresenter> {
  private final RatingGroupScreenModule module;

  // Yields the repository passed first to the module method.
  private final Provider<RatingGroupRepository> repositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RetryManager> retryManagerProvider;

  private final Provider<ISubscriptionStateProvider> subscriptionStateProviderProvider;

  // Provider of the IContextPersonProvider that goes last to the module.
  private final Provider<IContextPersonProvider> contextPersonProviderProvider;

  public RatingGroupScreenModule_ProvideRatingGroupPresenterFactory(RatingGroupScreenModule module,
      Provider<RatingGroupRepository> repositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RetryManager> retryManagerProvider,
      Provider<ISubscriptionStateProvider> subscriptionStateProviderProvider,
      Provider<IContextPersonProvider> contextPersonProviderProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.retryManagerProvider = retryManagerProvider;
    this.subscriptionStateProviderProvider = subscriptionStateProviderProvider;
    this.contextPersonProviderProvider = contextPersonProviderProvider;
  }

  @Override
  public RatingGroupPresenter get() {
    // Providers are called left to right in parameter order, repository first and context person
    // provider last. A throwing provider leaves the later ones uncalled, and no presenter is
    // built.
    return provideRatingGroupPresenter(module, repositoryProvider.get(), settingsRepositoryProvider.get(), retryManagerProvider.get(), subscriptionStateProviderProvider.get(), contextPersonProviderProvider.get());
  }

  // Static equivalent of the constructor; its parameter order matches the fields and the module
  // method.
  public static RatingGroupScreenModule_ProvideRatingGroupPresenterFactory create(RatingGroupScreenModule module,
      Provider<RatingGroupRepository> repositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RetryManager> retryManagerProvider,
      Provider<ISubscriptionStateProvider> subscriptionStateProviderProvider,
      Provider<IContextPersonProvider> contextPersonProviderProvider) {
    return new RatingGroupScreenModule_ProvideRatingGroupPresenterFactory(module, repositoryProvider, settingsRepositoryProvider, retryManagerProvider, subscriptionStateProviderProvider, contextPersonProviderProvider);
  }

  public static RatingGroupPresenter provideRatingGroupPresenter(RatingGroupScreenModule instance,
      RatingGroupRepository repository,
      SettingsRepository settingsRepository,
      RetryManager retryManager,
      ISubscriptionStateProvider subscriptionStateProvider,
      IContextPersonProvider contextPersonProvider) {
    // If the module returns null, NullPointerException with this message is thrown in place of a
    // null presenter.
    return Preconditions.checkNotNull(instance.provideRatingGroupPresenter(repository, settingsRepository, retryManager, subscriptionStateProvider, contextPersonProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
