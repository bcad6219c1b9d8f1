/*
 * Adapts RatingPersonalScreenModule.provideRatingPersonalPresenter to Dagger's Factory interface.
 * The constructor or create() stores the module and five dependency Providers. get() pulls one
 * value from each Provider and hands them to the static provideRatingPersonalPresenter, which
 * calls the module and rejects null. The static method can also be called directly with ready
 * instances, bypassing the Providers.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.core.utils.IContextPersonProvider;
import ru.jaltatec.app.ui.main.rating.common.ratingPersonal.presenter.RatingPersonalPresenter;
import ru.jaltatec.app.ui.main.rating.common.ratingPersonal.repository.RatingPersonalRepository;

/**
 * Builds a RatingPersonalPresenter through the module on every get(). It keeps no instance; the component wraps this factory in DoubleCheck to keep one.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RatingPersonalScreenModule_ProvideRatingPersonalPresenterFactory implements Factory<RatingPersonalPresenter> {
  private final RatingPersonalScreenModule module;

  // There is one Provider per presenter dependency, and each is read again on every get(), so any
  // unscoped binding behind them yields a fresh instance per call.
  private final Provider<RatingPersonalRepository> repositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RetryManager> retryManagerProvider;

  private final Provider<ISubscriptionStateProvider> subscriptionStateProviderProvider;

  private final Provider<IContextPersonProvider> contextPersonProviderProvider;

  // Stores references only and reads no Provider here, so the factory can be wired before any
  // dependency is built; null arguments are not rejected at this point.
  public RatingPersonalScreenModule_ProvideRatingPersonalPresenterFactory(RatingPersonalScreenModule module,
      Provider<RatingPersonalRepository> repositoryProvider,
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
  public RatingPersonalPresenter get() {
    // Dependencies are fetched in the module method's parameter order: repository, settings, retry
    // manager, subscription state, context person.
    return provideRatingPersonalPresenter(module, repositoryProvider.get(), settingsRepositoryProvider.get(), retryManagerProvider.get(), subscriptionStateProviderProvider.get(), contextPersonProviderProvider.get());
  }

  // Static entry point equivalent to the constructor; it does no validation of its arguments.
  public static RatingPersonalScreenModule_ProvideRatingPersonalPresenterFactory create(RatingPersonalScreenModule module,
      Provider<RatingPersonalRepository> repositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RetryManager> retryManagerProvider,
      Provider<ISubscriptionStateProvider> subscriptionStateProviderProvider,
      Provider<IContextPersonProvider> contextPersonProviderProvider) {
    return new RatingPersonalScreenModule_ProvideRatingPersonalPresenterFactory(module, repositoryProvider, settingsRepositoryProvider, retryManagerProvider, subscriptionStateProviderProvider, contextPersonProviderProvider);
  }

  public static RatingPersonalPresenter provideRatingPersonalPresenter(RatingPersonalScreenModule instance,
      RatingPersonalRepository repository,
      SettingsRepository settingsRepository,
      RetryManager retryManager,
      ISubscriptionStateProvider subscriptionStateProvider,
      IContextPersonProvider contextPersonProvider) {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this message
    // instead of passing the null on.
    return Preconditions.checkNotNull(instance.provideRatingPersonalPresenter(repository, settingsRepository, retryManager, subscriptionStateProvider, contextPersonProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
