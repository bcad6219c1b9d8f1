/*
 * Supplies a ProfileRemoteRepository from a DnevnikApi. get() resolves the API provider and passes
 * it to the static provideProfileRemoteRepository. That method calls NetworkModule and throws a
 * NullPointerException if the module returns null.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.ui.main.sections.profile.repositories.ProfileRemoteRepository;

/**
 * Builds a ProfileRemoteRepository through the module on every get(); the component caches it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideProfileRemoteRepositoryFactory implements Factory<ProfileRemoteRepository> {
  private final NetworkModule module;

  // Stored unresolved, and each get() asks it again for the DnevnikApi.
  private final Provider<DnevnikApi> apiProvider;

  // Stores both arguments as given without checking them for null, so a missing one surfaces only
  // on the first get().
  public NetworkModule_ProvideProfileRemoteRepositoryFactory(NetworkModule module,
      Provider<DnevnikApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ProfileRemoteRepository get() {
    return provideProfileRemoteRepository(module, apiProvider.get());
  }

  public static NetworkModule_ProvideProfileRemoteRepositoryFactory create(NetworkModule module,
      Provider<DnevnikApi> apiProvider) {
    return new NetworkModule_ProvideProfileRemoteRepositoryFactory(module, apiProvider);
  }

  // Direct entry point for callers with an API in hand, and the null check runs here as well.
  public static ProfileRemoteRepository provideProfileRemoteRepository(NetworkModule instance,
      DnevnikApi api) {
    return Preconditions.checkNotNull(instance.provideProfileRemoteRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
