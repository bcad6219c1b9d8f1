/*
 * Supplies a RatingBySubjectRemoteRepository built by
 * NetworkModule.providesRatingBySubjectRemoteRepository from one DnevnikApi. get() resolves the
 * API provider and passes it to the static helper, which calls the module and null-checks the
 * result. The RatingBySubject presenter factory in this package takes a Provider of this same
 * type.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.ui.main.rating.bySubject.repository.RatingBySubjectRemoteRepository;

/**
 * Builds a RatingBySubjectRemoteRepository through the module on every get(); the component caches it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvidesRatingBySubjectRemoteRepositoryFactory implements Factory<RatingBySubjectRemoteRepository> {
  private final NetworkModule module;

  private final Provider<DnevnikApi> apiProvider;

  public NetworkModule_ProvidesRatingBySubjectRemoteRepositoryFactory(NetworkModule module,
      Provider<DnevnikApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public RatingBySubjectRemoteRepository get() {
    // The provider is consulted on every get(), so repeated calls also invoke the module again.
    return providesRatingBySubjectRemoteRepository(module, apiProvider.get());
  }

  public static NetworkModule_ProvidesRatingBySubjectRemoteRepositoryFactory create(NetworkModule module,
      Provider<DnevnikApi> apiProvider) {
    return new NetworkModule_ProvidesRatingBySubjectRemoteRepositoryFactory(module, apiProvider);
  }

  public static RatingBySubjectRemoteRepository providesRatingBySubjectRemoteRepository(NetworkModule instance,
      DnevnikApi api) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNull(instance.providesRatingBySubjectRemoteRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
