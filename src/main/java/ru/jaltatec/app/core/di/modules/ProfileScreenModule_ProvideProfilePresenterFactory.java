/*
 * Supplies a ProfilePresenter by calling ProfileScreenModule.provideProfilePresenter, whose body
 * constructs the presenter from the same six dependencies it receives. get() resolves the remote
 * and local repositories, the retry manager, the settings, the subscription state provider and the
 * JSON converter from their providers. The static helper then calls the module and null-checks the
 * result. The factory stores only the module and the providers, so every get() runs the module
 * method again; the @Singleton on that method is what lets a component share one presenter.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.JsonConverter;
import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.menu.repositories.MenuLocalRepository;
import ru.jaltatec.app.ui.main.sections.profile.presenters.ProfilePresenter;
import ru.jaltatec.app.ui.main.sections.profile.repositories.ProfileRemoteRepository;

/**
 * Each provider field matches one parameter of the module method, in declaration order.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProfileScreenModule_ProvideProfilePresenterFactory implements Factory<ProfilePresenter> {
  private final ProfileScreenModule module;

  private final Provider<ProfileRemoteRepository> remoteRepositoryProvider;

  private final Provider<MenuLocalRepository> localRepositoryProvider;

  private final Provider<RetryManager> retryManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  // Unlike its siblings this field has no Provider suffix, yet it still holds a Provider of
  // ISubscriptionStateProvider.
  private final Provider<ISubscriptionStateProvider> subscriptionStateProvider;

  private final Provider<JsonConverter> jsonConverterProvider;

  public ProfileScreenModule_ProvideProfilePresenterFactory(ProfileScreenModule module,
      Provider<ProfileRemoteRepository> remoteRepositoryProvider,
      Provider<MenuLocalRepository> localRepositoryProvider,
      Provider<RetryManager> retryManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ISubscriptionStateProvider> subscriptionStateProvider,
      Provider<JsonConverter> jsonConverterProvider) {
    this.module = module;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.retryManagerProvider = retryManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.subscriptionStateProvider = subscriptionStateProvider;
    this.jsonConverterProvider = jsonConverterProvider;
  }

  @Override
  public ProfilePresenter get() {
    // Arguments are evaluated left to right in the module's parameter order. A throwing provider
    // stops the remaining lookups, and the presenter is not built.
    return provideProfilePresenter(module, remoteRepositoryProvider.get(), localRepositoryProvider.get(), retryManagerProvider.get(), settingsRepositoryProvider.get(), subscriptionStateProvider.get(), jsonConverterProvider.get());
  }

  public static ProfileScreenModule_ProvideProfilePresenterFactory create(
      ProfileScreenModule module, Provider<ProfileRemoteRepository> remoteRepositoryProvider,
      Provider<MenuLocalRepository> localRepositoryProvider,
      Provider<RetryManager> retryManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ISubscriptionStateProvider> subscriptionStateProvider,
      Provider<JsonConverter> jsonConverterProvider) {
    return new ProfileScreenModule_ProvideProfilePresenterFactory(module, remoteRepositoryProvider, localRepositoryProvider, retryManagerProvider, settingsRepositoryProvider, subscriptionStateProvider, jsonConverterProvider);
  }

  // Usable without a factory instance when a caller already has all six dependencies.
  public static ProfilePresenter provideProfilePresenter(ProfileScreenModule instance,
      ProfileRemoteRepository remoteRepository, MenuLocalRepository localRepository,
      RetryManager retryManager, SettingsRepository settingsRepository,
      ISubscriptionStateProvider subscriptionStateProvider, JsonConverter jsonConverter) {
    // The Kotlin module body returns a constructor result, which is never null, so this check
    // passes for it. Any other null result raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideProfilePresenter(remoteRepository, localRepository, retryManager, settingsRepository, subscriptionStateProvider, jsonConverter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
