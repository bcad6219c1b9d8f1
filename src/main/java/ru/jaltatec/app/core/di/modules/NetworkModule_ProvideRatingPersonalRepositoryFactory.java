/*
 * Creates a RatingPersonalRepository through NetworkModule from a single DnevnikApi. get()
 * resolves the API provider, and the static provideRatingPersonalRepository forwards it, throwing
 * a NullPointerException if the module gives back null. Nothing is cached, so every get() call
 * reaches the module.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.ui.main.rating.common.ratingPersonal.repository.RatingPersonalRepository;

/**
 * Builds a RatingPersonalRepository through the module on every get(); the component caches it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideRatingPersonalRepositoryFactory implements Factory<RatingPersonalRepository> {
  private final NetworkModule module;

  // Resolved lazily inside get(), which keeps factory construction free of API creation.
  private final Provider<DnevnikApi> apiProvider;

  public NetworkModule_ProvideRatingPersonalRepositoryFactory(NetworkModule module,
      Provider<DnevnikApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public RatingPersonalRepository get() {
    return provideRatingPersonalRepository(module, apiProvider.get());
  }

  public static NetworkModule_ProvideRatingPersonalRepositoryFactory create(NetworkModule module,
      Provider<DnevnikApi> apiProvider) {
    return new NetworkModule_ProvideRatingPersonalRepositoryFactory(module, apiProvider);
  }

  // Usable directly with a ready API, bypassing the provider, and the null guard applies either
  // way.
  public static RatingPersonalRepository provideRatingPersonalRepository(NetworkModule instance,
      DnevnikApi api) {
    return Preconditions.checkNotNull(instance.provideRatingPersonalRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
