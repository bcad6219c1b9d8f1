/*
 * Supplies AdsRepository objects to a Dagger graph. On each get, it takes a DnevnikApi from
 * apiProvider and passes it, with AdsDetailsScreenModule, to the static provideAdsRepository,
 * which calls the module's method and throws if the result is null.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.ui.main.sections.communication.ads.repositories.AdsRepository;

/**
 * Builds the announcements repository through the module on every get(); the component caches
 * it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AdsDetailsScreenModule_ProvideAdsRepositoryFactory implements Factory<AdsRepository> {
  private final AdsDetailsScreenModule module;

  // Asked on every get, so each repository receives whatever DnevnikApi instance the graph binds
  // at that moment.
  private final Provider<DnevnikApi> apiProvider;

  public AdsDetailsScreenModule_ProvideAdsRepositoryFactory(AdsDetailsScreenModule module, Provider<DnevnikApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public AdsRepository get() {
    return provideAdsRepository(module, apiProvider.get());
  }

  public static AdsDetailsScreenModule_ProvideAdsRepositoryFactory create(AdsDetailsScreenModule module, Provider<DnevnikApi> apiProvider) {
    return new AdsDetailsScreenModule_ProvideAdsRepositoryFactory(module, apiProvider);
  }

  public static AdsRepository provideAdsRepository(AdsDetailsScreenModule instance, DnevnikApi api) {
    // When the module returns null, checkNotNull throws a NullPointerException with this message,
    // so null never reaches the injection site.
    return Preconditions.checkNotNull(instance.provideAdsRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
