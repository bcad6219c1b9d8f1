/*
 * Exposes NetworkModule.provideChatRemoteRepository as a Dagger Factory of ChatsRemoteRepository.
 * get() reads one DnevnikApi from its provider, and the static method passes it to the module. It
 * throws NullPointerException if the module returns null.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.repository.ChatsRemoteRepository;

/**
 * Calls NetworkModule.provideChatRemoteRepository on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideChatRemoteRepositoryFactory implements Factory<ChatsRemoteRepository> {
  private final NetworkModule module;

  private final Provider<DnevnikApi> apiProvider;

  // Stores both references as given, without null checks.
  public NetworkModule_ProvideChatRemoteRepositoryFactory(NetworkModule module, Provider<DnevnikApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ChatsRemoteRepository get() {
    // The provider is dereferenced here, so a null provider passed to the constructor fails at
    // this point with NullPointerException.
    return provideChatRemoteRepository(module, apiProvider.get());
  }

  public static NetworkModule_ProvideChatRemoteRepositoryFactory create(NetworkModule module, Provider<DnevnikApi> apiProvider) {
    return new NetworkModule_ProvideChatRemoteRepositoryFactory(module, apiProvider);
  }

  // Works with an already resolved api, without needing a factory instance.
  public static ChatsRemoteRepository provideChatRemoteRepository(NetworkModule instance, DnevnikApi api) {
    return Preconditions.checkNotNull(instance.provideChatRemoteRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
