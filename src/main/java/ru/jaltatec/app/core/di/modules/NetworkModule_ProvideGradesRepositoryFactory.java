/*
 * Builds a GradesRepository from a DnevnikApi. get() resolves the API provider, and the static
 * provideGradesRepository passes the API to the module and turns a null result into a
 * NullPointerException.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.ui.main.sections.grades.repositories.GradesRepository;

/**
 * Builds a GradesRepository through the module on every get(); the component caches it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideGradesRepositoryFactory implements Factory<GradesRepository> {
  private final NetworkModule module;

  // Only the Provider is stored, and the DnevnikApi itself is fetched anew on each get().
  private final Provider<DnevnikApi> apiProvider;

  public NetworkModule_ProvideGradesRepositoryFactory(NetworkModule module, Provider<DnevnikApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public GradesRepository get() {
    return provideGradesRepository(module, apiProvider.get());
  }

  public static NetworkModule_ProvideGradesRepositoryFactory create(NetworkModule module,
      Provider<DnevnikApi> apiProvider) {
    return new NetworkModule_ProvideGradesRepositoryFactory(module, apiProvider);
  }

  // Static, so a caller that already holds a DnevnikApi can get the repository without building
  // this factory.
  public static GradesRepository provideGradesRepository(NetworkModule instance, DnevnikApi api) {
    return Preconditions.checkNotNull(instance.provideGradesRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
