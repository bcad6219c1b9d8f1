/*
 * Adapts MarkDetailsScreenModule.provideMarkDetailsPresenter to Dagger's Factory interface so the
 * graph can get the presenter on demand. The constructor, or create(), captures the module and
 * four providers. get() takes one value from each provider, in the order repository, settings,
 * retry manager, subscription state. It passes them to the static provideMarkDetailsPresenter,
 * which calls the module and rejects a null result. Callers that already hold ready values can use
 * the static method directly and skip the providers.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.feed.markDetails.presenter.MarkDetailsPresenter;
import ru.jaltatec.app.ui.main.sections.feed.markDetails.repository.MarkDetailsRepository;

/**
 * Builds a MarkDetailsPresenter through the module on every get(). It keeps no instance, so the
 * same presenter is shared only if the caller caches this factory's result.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MarkDetailsScreenModule_ProvideMarkDetailsPresenterFactory implements Factory<MarkDetailsPresenter> {
  // The module declares no fields, so this reference serves only as the receiver of the provider
  // call.
  private final MarkDetailsScreenModule module;

  // Each provider field is read once per get(); whether it returns a fresh or a shared object
  // depends on how the component built that provider.
  private final Provider<MarkDetailsRepository> repositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RetryManager> retryManagerProvider;

  private final Provider<ISubscriptionStateProvider> subscriptionStateProvider;

  public MarkDetailsScreenModule_ProvideMarkDetailsPresenterFactory(MarkDetailsScreenModule module,
      Provider<MarkDetailsRepository> repositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RetryManager> retryManagerProvider,
      Provider<ISubscriptionStateProvider> subscriptionStateProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.retryManagerProvider = retryManagerProvider;
    this.subscriptionStateProvider = subscriptionStateProvider;
  }

  @Override
  public MarkDetailsPresenter get() {
    // Java evaluates arguments left to right, so if an earlier provider throws, the later
    // providers are never called and the module is not reached.
    return provideMarkDetailsPresenter(module, repositoryProvider.get(), settingsRepositoryProvider.get(), retryManagerProvider.get(), subscriptionStateProvider.get());
  }

  // Does the same as the constructor and checks nothing, so a null provider fails only later, when
  // get() dereferences it.
  public static MarkDetailsScreenModule_ProvideMarkDetailsPresenterFactory create(
      MarkDetailsScreenModule module, Provider<MarkDetailsRepository> repositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RetryManager> retryManagerProvider,
      Provider<ISubscriptionStateProvider> subscriptionStateProvider) {
    return new MarkDetailsScreenModule_ProvideMarkDetailsPresenterFactory(module, repositoryProvider, settingsRepositoryProvider, retryManagerProvider, subscriptionStateProvider);
  }

  public static MarkDetailsPresenter provideMarkDetailsPresenter(MarkDetailsScreenModule instance,
      MarkDetailsRepository repository, SettingsRepository settingsRepository,
      RetryManager retryManager, ISubscriptionStateProvider subscriptionStateProvider) {
    // checkNotNull throws NullPointerException with this message when the module returns null;
    // otherwise it passes the presenter through unchanged.
    return Preconditions.checkNotNull(instance.provideMarkDetailsPresenter(repository, settingsRepository, retryManager, subscriptionStateProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
