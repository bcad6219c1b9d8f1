/*
 * Creates a MainRepository by handing a DnevnikApi to NetworkModule. get() resolves the API
 * provider and calls the static provideMainRepository, which forwards to the module and fails with
 * a NullPointerException on a null result.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.ui.main.general.MainRepository;

/**
 * Builds a MainRepository through the module on every get(); the component caches it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideMainRepositoryFactory implements Factory<MainRepository> {
  private final NetworkModule module;

  // Kept unresolved until get(), so each call may receive a different DnevnikApi if the binding is
  // unscoped.
  private final Provider<DnevnikApi> apiProvider;

  public NetworkModule_ProvideMainRepositoryFactory(NetworkModule module,
      Provider<DnevnikApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public MainRepository get() {
    return provideMainRepository(module, apiProvider.get());
  }

  public static NetworkModule_ProvideMainRepositoryFactory create(NetworkModule module,
      Provider<DnevnikApi> apiProvider) {
    return new NetworkModule_ProvideMainRepositoryFactory(module, apiProvider);
  }

  // Public and static, so a caller that already holds both arguments can skip the provider lookup.
  public static MainRepository provideMainRepository(NetworkModule instance, DnevnikApi api) {
    return Preconditions.checkNotNull(instance.provideMainRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
