/*
 * Supplies a RatingBySubjectPresenter by calling
 * RatingBySubjectScreenModule.provideRatingBySubjectPresenter with a
 * RatingBySubjectRemoteRepository, an IContextPersonProvider, an ISubscriptionStateProvider and a
 * RetryManager. get() resolves each provider and forwards the values, with the module, to the
 * static helper, which makes the module call and the null check. The remote repository it consumes
 * is the same type NetworkModule_ProvidesRatingBySubjectRemoteRepositoryFactory yields. The same
 * screen module also backs RatingBySubjectScreenModule_RankingPlaceHoldingFrameResProviderFactory.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider;
import ru.jaltatec.app.core.utils.IContextPersonProvider;
import ru.jaltatec.app.ui.main.rating.bySubject.presenter.RatingBySubjectPresenter;
import ru.jaltatec.app.ui.main.rating.bySubject.repository.RatingBySubjectRemoteRepository;

/**
 * Builds a RatingBySubjectPresenter through the module on every get(). It keeps no instance; the component wraps this factory in DoubleCheck to keep one.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RatingBySubjectScreenModule_ProvideRatingBySubjectPresenterFactory implements Factory<RatingBySubjectPresenter> {
  private final RatingBySubjectScreenModule module;

  private final Provider<RatingBySubjectRemoteRepository> remoteRepositoryProvider;

  // Holds a Provider of IContextPersonProvider; the value it yields is the second module argument.
  private final Provider<IContextPersonProvider> contextPersonProviderProvider;

  // Yields the ISubscriptionStateProvider passed third to the module.
  private final Provider<ISubscriptionStateProvider> subscriptionStateProviderProvider;

  // Yields the RetryManager passed last to the module.
  private final Provider<RetryManager> retryManagerProvider;

  public RatingBySubjectScreenModule_ProvideRatingBySubjectPresenterFactory(RatingBySubjectScreenModule module,
      Provider<RatingBySubjectRemoteRepository> remoteRepositoryProvider,
      Provider<IContextPersonProvider> contextPersonProviderProvider,
      Provider<ISubscriptionStateProvider> subscriptionStateProviderProvider,
      Provider<RetryManager> retryManagerProvider) {
    this.module = module;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.contextPersonProviderProvider = contextPersonProviderProvider;
    this.subscriptionStateProviderProvider = subscriptionStateProviderProvider;
    this.retryManagerProvider = retryManagerProvider;
  }

  @Override
  public RatingBySubjectPresenter get() {
    // Each get() calls all four providers, left to right, and then the module. If a provider
    // throws, no presenter is made.
    return provideRatingBySubjectPresenter(module, remoteRepositoryProvider.get(), contextPersonProviderProvider.get(), subscriptionStateProviderProvider.get(), retryManagerProvider.get());
  }

  // Static counterpart of the constructor, with the same provider order.
  public static RatingBySubjectScreenModule_ProvideRatingBySubjectPresenterFactory create(RatingBySubjectScreenModule module,
      Provider<RatingBySubjectRemoteRepository> remoteRepositoryProvider,
      Provider<IContextPersonProvider> contextPersonProviderProvider,
      Provider<ISubscriptionStateProvider> subscriptionStateProviderProvider,
      Provider<RetryManager> retryManagerProvider) {
    return new RatingBySubjectScreenModule_ProvideRatingBySubjectPresenterFactory(module, remoteRepositoryProvider, contextPersonProviderProvider, subscriptionStateProviderProvider, retryManagerProvider);
  }

  public static RatingBySubjectPresenter provideRatingBySubjectPresenter(RatingBySubjectScreenModule instance,
      RatingBySubjectRemoteRepository remoteRepository,
      IContextPersonProvider contextPersonProvider,
      ISubscriptionStateProvider subscriptionStateProvider,
      RetryManager retryManager) {
    // A null from the module raises NullPointerException with this message instead of returning a
    // missing presenter.
    return Preconditions.checkNotNull(instance.provideRatingBySubjectPresenter(remoteRepository, contextPersonProvider, subscriptionStateProvider, retryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
