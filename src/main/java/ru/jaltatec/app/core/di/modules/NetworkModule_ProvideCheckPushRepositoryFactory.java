/*
 * Exposes NetworkModule.provideCheckPushRepository as a Dagger Factory of CheckPushRepository.
 * get() resolves a DnevnikApi, and the static method passes it to the module, rejecting a null
 * result with NullPointerException.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.ui.main.sections.profile.push_check.CheckPushRepository;

/**
 * Builds a CheckPushRepository through the module on every get(); the component caches it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideCheckPushRepositoryFactory implements Factory<CheckPushRepository> {
  private final NetworkModule module;

  // Held as a Provider rather than a DnevnikApi, so the api is fetched at each get() and not when
  // the factory is created.
  private final Provider<DnevnikApi> apiProvider;

  public NetworkModule_ProvideCheckPushRepositoryFactory(NetworkModule module,
      Provider<DnevnikApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public CheckPushRepository get() {
    return provideCheckPushRepository(module, apiProvider.get());
  }

  public static NetworkModule_ProvideCheckPushRepositoryFactory create(NetworkModule module,
      Provider<DnevnikApi> apiProvider) {
    return new NetworkModule_ProvideCheckPushRepositoryFactory(module, apiProvider);
  }

  public static CheckPushRepository provideCheckPushRepository(NetworkModule instance,
      DnevnikApi api) {
    // The message states the rule being enforced: a provider method not marked @Nullable must
    // return an object.
    return Preconditions.checkNotNull(instance.provideCheckPushRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
