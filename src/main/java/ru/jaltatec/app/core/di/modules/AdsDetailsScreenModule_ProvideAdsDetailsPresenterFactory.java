/*
 * Supplies an AdsDetailsPresenter whenever get() is called: it reads an AdsRepository, a
 * SettingsRepository and a RetryManager from its three providers and passes them, with the module,
 * to the static provideAdsDetailsPresenter. That static method calls the module's own
 * provideAdsDetailsPresenter and throws if it returns null. create only stores the module and
 * providers. The static method can also be called directly when the arguments are already at hand.
 * Nothing is cached here, so each get calls the module again unless a wrapper such as DoubleCheck
 * surrounds this factory.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.communication.ads.presenters.AdsDetailsPresenter;
import ru.jaltatec.app.ui.main.sections.communication.ads.repositories.AdsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AdsDetailsScreenModule_ProvideAdsDetailsPresenterFactory implements Factory<AdsDetailsPresenter> {
  // Does the actual construction through its provideAdsDetailsPresenter method.
  private final AdsDetailsScreenModule module;

  private final Provider<AdsRepository> remoteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RetryManager> retryManagerProvider;

  public AdsDetailsScreenModule_ProvideAdsDetailsPresenterFactory(AdsDetailsScreenModule module,
      Provider<AdsRepository> remoteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RetryManager> retryManagerProvider) {
    this.module = module;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.retryManagerProvider = retryManagerProvider;
  }

  // Reads the providers in argument order, remote repository, then settings, then retry manager,
  // on every call; if one of them throws, the module is never called.
  @Override
  public AdsDetailsPresenter get() {
    return provideAdsDetailsPresenter(module, remoteRepositoryProvider.get(), settingsRepositoryProvider.get(), retryManagerProvider.get());
  }

  public static AdsDetailsScreenModule_ProvideAdsDetailsPresenterFactory create(
      AdsDetailsScreenModule module, Provider<AdsRepository> remoteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RetryManager> retryManagerProvider) {
    return new AdsDetailsScreenModule_ProvideAdsDetailsPresenterFactory(module, remoteRepositoryProvider, settingsRepositoryProvider, retryManagerProvider);
  }

  // Preconditions.checkNotNull throws a NullPointerException carrying the message below when the
  // module returns null, so callers never receive a null presenter.
  public static AdsDetailsPresenter provideAdsDetailsPresenter(AdsDetailsScreenModule instance,
      AdsRepository remoteRepository, SettingsRepository settingsRepository,
      RetryManager retryManager) {
    return Preconditions.checkNotNull(instance.provideAdsDetailsPresenter(remoteRepository, settingsRepository, retryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
