/*
 * Supplies a MarkDetailsRepository built by NetworkModule.providesMarkDetailsRepository from one
 * DnevnikApi. get() resolves the API provider and hands the result to the static helper, which
 * calls the module and rejects null.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.ui.main.sections.feed.markDetails.repository.MarkDetailsRepository;

/**
 * Builds a MarkDetailsRepository through the module on every get(); the component caches it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvidesMarkDetailsRepositoryFactory implements Factory<MarkDetailsRepository> {
  private final NetworkModule module;

  private final Provider<DnevnikApi> apiProvider;

  public NetworkModule_ProvidesMarkDetailsRepositoryFactory(NetworkModule module,
      Provider<DnevnikApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public MarkDetailsRepository get() {
    // A fresh provider lookup happens on each call; nothing here remembers a previous repository.
    return providesMarkDetailsRepository(module, apiProvider.get());
  }

  public static NetworkModule_ProvidesMarkDetailsRepositoryFactory create(NetworkModule module,
      Provider<DnevnikApi> apiProvider) {
    return new NetworkModule_ProvidesMarkDetailsRepositoryFactory(module, apiProvider);
  }

  public static MarkDetailsRepository providesMarkDetailsRepository(NetworkModule instance,
      DnevnikApi api) {
    // The check turns a null module result into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesMarkDetailsRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
