/*
 * Supplies a RemotePlacesRepository by passing a DnevnikApi to
 * NetworkModule.providePlacesRemoteRepository. get() resolves the API provider, and the static
 * method forwards it to the module and rejects a null result with a NullPointerException.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.repository.RemotePlacesRepository;

/**
 * Calls NetworkModule.providePlacesRemoteRepository on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvidePlacesRemoteRepositoryFactory implements Factory<RemotePlacesRepository> {
  private final NetworkModule module;

  // The only dependency, resolved at get() time rather than in the constructor.
  private final Provider<DnevnikApi> apiProvider;

  public NetworkModule_ProvidePlacesRemoteRepositoryFactory(NetworkModule module, Provider<DnevnikApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public RemotePlacesRepository get() {
    return providePlacesRemoteRepository(module, apiProvider.get());
  }

  public static NetworkModule_ProvidePlacesRemoteRepositoryFactory create(NetworkModule module, Provider<DnevnikApi> apiProvider) {
    return new NetworkModule_ProvidePlacesRemoteRepositoryFactory(module, apiProvider);
  }

  // Public and static, so callers holding an API can reach the module without a factory instance.
  // The null check still applies on this path.
  public static RemotePlacesRepository providePlacesRemoteRepository(NetworkModule instance, DnevnikApi api) {
    return Preconditions.checkNotNull(instance.providePlacesRemoteRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
