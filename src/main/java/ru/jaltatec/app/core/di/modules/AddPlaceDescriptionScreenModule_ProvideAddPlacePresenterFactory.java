/*
 * Supplies AddPlaceDescriptionPresenter objects to a Dagger graph through the module's
 * provideAddPlacePresenter. The constructor and create only store the module and four providers.
 * Each get asks every provider once, in parameter order, and passes the results to the static
 * provideAddPlacePresenter, which calls the module and throws if it returns null. The static
 * method can also be called directly with ready instances, which bypasses the providers.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.core.utils.IContextPersonProvider;
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.presenter.AddPlaceDescriptionPresenter;
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.repository.RemotePlacesRepository;

/**
 * Builds an AddPlaceDescriptionPresenter through the module on every get(); nothing is cached
 * here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AddPlaceDescriptionScreenModule_ProvideAddPlacePresenterFactory implements Factory<AddPlaceDescriptionPresenter> {
  private final AddPlaceDescriptionScreenModule module;

  // Source of the RemotePlacesRepository handed to the module; the scope of this binding in the
  // graph decides whether presenters share one repository.
  private final Provider<RemotePlacesRepository> remoteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RetryManager> retryManagerProvider;

  // Holds a Provider of IContextPersonProvider; the doubled suffix comes from naming the field
  // after the contextPersonProvider parameter.
  private final Provider<IContextPersonProvider> contextPersonProviderProvider;

  public AddPlaceDescriptionScreenModule_ProvideAddPlacePresenterFactory(AddPlaceDescriptionScreenModule module, Provider<RemotePlacesRepository> remoteRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<RetryManager> retryManagerProvider, Provider<IContextPersonProvider> contextPersonProviderProvider) {
    this.module = module;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.retryManagerProvider = retryManagerProvider;
    this.contextPersonProviderProvider = contextPersonProviderProvider;
  }

  @Override
  public AddPlaceDescriptionPresenter get() {
    // Java evaluates these arguments left to right, so the providers are queried in this order:
    // remote repository, settings, retry manager, context person. If one throws, the later ones
    // are not asked and no presenter is built.
    return provideAddPlacePresenter(module, remoteRepositoryProvider.get(), settingsRepositoryProvider.get(), retryManagerProvider.get(), contextPersonProviderProvider.get());
  }

  // Equivalent to the constructor; it lets wiring code build the factory through a static call.
  public static AddPlaceDescriptionScreenModule_ProvideAddPlacePresenterFactory create(AddPlaceDescriptionScreenModule module, Provider<RemotePlacesRepository> remoteRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<RetryManager> retryManagerProvider, Provider<IContextPersonProvider> contextPersonProviderProvider) {
    return new AddPlaceDescriptionScreenModule_ProvideAddPlacePresenterFactory(module, remoteRepositoryProvider, settingsRepositoryProvider, retryManagerProvider, contextPersonProviderProvider);
  }

  public static AddPlaceDescriptionPresenter provideAddPlacePresenter(AddPlaceDescriptionScreenModule instance, RemotePlacesRepository remoteRepository, SettingsRepository settingsRepository, RetryManager retryManager, IContextPersonProvider contextPersonProvider) {
    // The arguments reach the module in the same order as the parameters. All their types differ,
    // so a mismatched reorder fails to compile instead of silently swapping values. A null result
    // throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAddPlacePresenter(remoteRepository, settingsRepository, retryManager, contextPersonProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
