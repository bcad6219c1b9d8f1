/*
 * Supplies an EnterGroupCodeRepository built by NetworkModule.providesEnterGroupCodeRepository
 * from a single DnevnikApi. get() fetches the API from its provider and delegates to the static
 * helper, which invokes the module and null-checks the result.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.ui.main.sections.profile.groupTariff.repository.EnterGroupCodeRepository;

/**
 * Builds a EnterGroupCodeRepository through the module on every get(); the component caches it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvidesEnterGroupCodeRepositoryFactory implements Factory<EnterGroupCodeRepository> {
  private final NetworkModule module;

  private final Provider<DnevnikApi> apiProvider;

  public NetworkModule_ProvidesEnterGroupCodeRepositoryFactory(NetworkModule module,
      Provider<DnevnikApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public EnterGroupCodeRepository get() {
    // The API provider is asked again on every get(). Whether that yields a shared or a new API
    // depends on how the provider was bound.
    return providesEnterGroupCodeRepository(module, apiProvider.get());
  }

  public static NetworkModule_ProvidesEnterGroupCodeRepositoryFactory create(NetworkModule module,
      Provider<DnevnikApi> apiProvider) {
    return new NetworkModule_ProvidesEnterGroupCodeRepositoryFactory(module, apiProvider);
  }

  public static EnterGroupCodeRepository providesEnterGroupCodeRepository(NetworkModule instance,
      DnevnikApi api) {
    // A null repository from the module fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.providesEnterGroupCodeRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
