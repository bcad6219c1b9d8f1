/*
 * Supplies an AdsFragmentPresenter on each get(): it reads an AdsRepository, a SettingsRepository
 * and a RetryManager from its providers and passes them, with the module, to the static
 * provideAdsFragmentPresenter, which calls the module's method of the same name. A null result
 * from the module becomes a NullPointerException instead of being returned. create just stores the
 * module and providers for later calls. No instance is kept, so one presenter per caller depends
 * on whatever wraps this factory.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.communication.ads.presenters.AdsFragmentPresenter;
import ru.jaltatec.app.ui.main.sections.communication.ads.repositories.AdsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AdsFragmentScreenModule_ProvideAdsFragmentPresenterFactory implements Factory<AdsFragmentPresenter> {
  // Builds the presenter through its provideAdsFragmentPresenter method.
  private final AdsFragmentScreenModule module;

  private final Provider<AdsRepository> repositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RetryManager> retryManagerProvider;

  public AdsFragmentScreenModule_ProvideAdsFragmentPresenterFactory(AdsFragmentScreenModule module,
      Provider<AdsRepository> repositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RetryManager> retryManagerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.retryManagerProvider = retryManagerProvider;
  }

  // Each call fetches all three dependencies again, in the order repository, settings, retry
  // manager, then asks the module for a new presenter.
  @Override
  public AdsFragmentPresenter get() {
    return provideAdsFragmentPresenter(module, repositoryProvider.get(), settingsRepositoryProvider.get(), retryManagerProvider.get());
  }

  public static AdsFragmentScreenModule_ProvideAdsFragmentPresenterFactory create(
      AdsFragmentScreenModule module, Provider<AdsRepository> repositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RetryManager> retryManagerProvider) {
    return new AdsFragmentScreenModule_ProvideAdsFragmentPresenterFactory(module, repositoryProvider, settingsRepositoryProvider, retryManagerProvider);
  }

  // Usable without a factory instance; throws a NullPointerException with the message below if the
  // module returns null.
  public static AdsFragmentPresenter provideAdsFragmentPresenter(AdsFragmentScreenModule instance,
      AdsRepository repository, SettingsRepository settingsRepository,
      RetryManager retryManager) {
    return Preconditions.checkNotNull(instance.provideAdsFragmentPresenter(repository, settingsRepository, retryManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
