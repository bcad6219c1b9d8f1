/*
 * Exposes NetworkModule.provideBindChildRemoteRepository as a Dagger Factory whose declared
 * product is LinkChildRemoteRepository. get() asks its provider for a DnevnikApi, and the static
 * method passes it to the module. It throws NullPointerException when the module returns null.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.ui.main.sections.feed.tracker.repository.LinkChildRemoteRepository;

/**
 * Calls NetworkModule.provideBindChildRemoteRepository on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideBindChildRemoteRepositoryFactory implements Factory<LinkChildRemoteRepository> {
  private final NetworkModule module;

  private final Provider<DnevnikApi> apiProvider;

  public NetworkModule_ProvideBindChildRemoteRepositoryFactory(NetworkModule module, Provider<DnevnikApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public LinkChildRemoteRepository get() {
    // The api provider is read before the module is called; if the provider throws, the module
    // method never runs.
    return provideBindChildRemoteRepository(module, apiProvider.get());
  }

  public static NetworkModule_ProvideBindChildRemoteRepositoryFactory create(NetworkModule module, Provider<DnevnikApi> apiProvider) {
    return new NetworkModule_ProvideBindChildRemoteRepositoryFactory(module, apiProvider);
  }

  // Can be called directly with an api already in hand.
  public static LinkChildRemoteRepository provideBindChildRemoteRepository(NetworkModule instance, DnevnikApi api) {
    return Preconditions.checkNotNull(instance.provideBindChildRemoteRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
