/*
 * Creates a RatingGroupRepository by giving a DnevnikApi to NetworkModule. get() resolves the API
 * provider and calls the static provideRatingGroupRepository. That method forwards to the module
 * and turns a null result into a NullPointerException with the message below.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.repository.RatingGroupRepository;

/**
 * Builds a RatingGroupRepository through the module on every get(); the component caches it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideRatingGroupRepositoryFactory implements Factory<RatingGroupRepository> {
  private final NetworkModule module;

  private final Provider<DnevnikApi> apiProvider;

  // No null checks on the arguments, so a null module or provider fails with a
  // NullPointerException only once get() runs.
  public NetworkModule_ProvideRatingGroupRepositoryFactory(NetworkModule module,
      Provider<DnevnikApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public RatingGroupRepository get() {
    return provideRatingGroupRepository(module, apiProvider.get());
  }

  public static NetworkModule_ProvideRatingGroupRepositoryFactory create(NetworkModule module,
      Provider<DnevnikApi> apiProvider) {
    return new NetworkModule_ProvideRatingGroupRepositoryFactory(module, apiProvider);
  }

  // Can be called without a factory instance when the API is already available.
  public static RatingGroupRepository provideRatingGroupRepository(NetworkModule instance,
      DnevnikApi api) {
    return Preconditions.checkNotNull(instance.provideRatingGroupRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
