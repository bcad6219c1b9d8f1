/*
 * Resolves the eight FeedPresenter dependencies from stored providers and passes them through the
 * static method to FeedScreenModule.providesFeedPresenter; the static method rejects a null
 * result. The constructor and create() take the same nine arguments, with the module first. get()
 * forwards the resolved values by position, in the order the module method declares its
 * parameters. The PostPipeline arrives through a provider like the others, so the presenter gets
 * whatever that binding supplies.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.core.utils.IAvatarChangeProvider;
import ru.jaltatec.app.core.utils.IContextPersonProvider;
import ru.jaltatec.app.core.utils.INewContentIndicatorsProvider;
import ru.jaltatec.app.ui.main.sections.feed.presenters.FeedPresenter;
import ru.jaltatec.app.ui.main.sections.feed.repositories.FeedRepository;
import ru.jaltatec.app.ui.main.sections.post.presenters.PostPipeline;

/**
 * Builds a FeedPresenter through the module on every get(). It keeps no instance, so the same
 * presenter is shared only if the caller caches this factory's result.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeedScreenModule_ProvidesFeedPresenterFactory implements Factory<FeedPresenter> {
  // The module whose providesFeedPresenter does the construction; it is stored so that get() can
  // call it on each request.
  private final FeedScreenModule module;

  private final Provider<FeedRepository> repositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RetryManager> retryManagerProvider;

  // Like the last three fields, this one is named without a Provider suffix, but each still wraps
  // one dependency and is read on every get().
  private final Provider<ISubscriptionStateProvider> subscriptionStateProvider;

  private final Provider<PostPipeline> postPipelineProvider;

  private final Provider<INewContentIndicatorsProvider> newContentIndicatorsProvider;

  private final Provider<IContextPersonProvider> contextPersonProvider;

  private final Provider<IAvatarChangeProvider> avatarChangeProvider;

  // Stores the providers without reading them, so no dependency is resolved until the first get().
  public FeedScreenModule_ProvidesFeedPresenterFactory(FeedScreenModule module,
      Provider<FeedRepository> repositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RetryManager> retryManagerProvider,
      Provider<ISubscriptionStateProvider> subscriptionStateProvider,
      Provider<PostPipeline> postPipelineProvider,
      Provider<INewContentIndicatorsProvider> newContentIndicatorsProvider,
      Provider<IContextPersonProvider> contextPersonProvider,
      Provider<IAvatarChangeProvider> avatarChangeProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.retryManagerProvider = retryManagerProvider;
    this.subscriptionStateProvider = subscriptionStateProvider;
    this.postPipelineProvider = postPipelineProvider;
    this.newContentIndicatorsProvider = newContentIndicatorsProvider;
    this.contextPersonProvider = contextPersonProvider;
    this.avatarChangeProvider = avatarChangeProvider;
  }

  @Override
  public FeedPresenter get() {
    // All eight providers are read on every call, left to right. Calling get() twice reads each
    // provider twice and yields two FeedPresenter objects. The two share a dependency only when
    // its provider returns the same instance both times.
    return providesFeedPresenter(module, repositoryProvider.get(), settingsRepositoryProvider.get(), retryManagerProvider.get(), subscriptionStateProvider.get(), postPipelineProvider.get(), newContentIndicatorsProvider.get(), contextPersonProvider.get(), avatarChangeProvider.get());
  }

  // Returns a new factory on each call; two factories built from the same providers still call the
  // module independently.
  public static FeedScreenModule_ProvidesFeedPresenterFactory create(FeedScreenModule module,
      Provider<FeedRepository> repositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RetryManager> retryManagerProvider,
      Provider<ISubscriptionStateProvider> subscriptionStateProvider,
      Provider<PostPipeline> postPipelineProvider,
      Provider<INewContentIndicatorsProvider> newContentIndicatorsProvider,
      Provider<IContextPersonProvider> contextPersonProvider,
      Provider<IAvatarChangeProvider> avatarChangeProvider) {
    return new FeedScreenModule_ProvidesFeedPresenterFactory(module, repositoryProvider, settingsRepositoryProvider, retryManagerProvider, subscriptionStateProvider, postPipelineProvider, newContentIndicatorsProvider, contextPersonProvider, avatarChangeProvider);
  }

  // Usable without a factory instance when all eight dependencies are already at hand. The
  // checkNotNull below throws NullPointerException with its message if the module returns null.
  public static FeedPresenter providesFeedPresenter(FeedScreenModule instance,
      FeedRepository repository, SettingsRepository settingsRepository,
      RetryManager retryManager, ISubscriptionStateProvider subscriptionStateProvider,
      PostPipeline postPipeline, INewContentIndicatorsProvider newContentIndicatorsProvider,
      IContextPersonProvider contextPersonProvider, IAvatarChangeProvider avatarChangeProvider) {
    return Preconditions.checkNotNull(instance.providesFeedPresenter(repository, settingsRepository, retryManager, subscriptionStateProvider, postPipeline, newContentIndicatorsProvider, contextPersonProvider, avatarChangeProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
