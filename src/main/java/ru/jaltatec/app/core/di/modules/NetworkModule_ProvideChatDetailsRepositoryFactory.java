/*
 * Exposes NetworkModule.provideChatDetailsRepository as a Dagger Factory of
 * ChatDetailsRemoteRepository. get() takes a DnevnikApi from its provider, and the static method
 * forwards it to the module. A null result from the module becomes a NullPointerException with a
 * fixed message.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.repository.ChatDetailsRemoteRepository;

/**
 * Calls NetworkModule.provideChatDetailsRepository on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideChatDetailsRepositoryFactory implements Factory<ChatDetailsRemoteRepository> {
  private final NetworkModule module;

  // The repository's only dependency; it is resolved lazily, so building this factory does not
  // build the api.
  private final Provider<DnevnikApi> apiProvider;

  public NetworkModule_ProvideChatDetailsRepositoryFactory(NetworkModule module, Provider<DnevnikApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ChatDetailsRemoteRepository get() {
    // The module receives the api exactly as the provider returns it, with no wrapping or checks
    // added here.
    return provideChatDetailsRepository(module, apiProvider.get());
  }

  public static NetworkModule_ProvideChatDetailsRepositoryFactory create(NetworkModule module, Provider<DnevnikApi> apiProvider) {
    return new NetworkModule_ProvideChatDetailsRepositoryFactory(module, apiProvider);
  }

  // Returns the module's object unchanged whenever it is not null.
  public static ChatDetailsRemoteRepository provideChatDetailsRepository(NetworkModule instance, DnevnikApi api) {
    return Preconditions.checkNotNull(instance.provideChatDetailsRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
