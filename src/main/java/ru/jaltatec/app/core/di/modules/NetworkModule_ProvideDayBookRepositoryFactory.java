/*
 * Exposes NetworkModule.provideDayBookRepository as a Dagger Factory of DayBookRepository. get()
 * pulls a DnevnikApi from its provider, and the static method passes it to the module. A null
 * result is turned into a NullPointerException.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.ui.main.sections.daybook.repositories.DayBookRepository;

/**
 * Builds a DayBookRepository through the module on every get(); the component caches it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideDayBookRepositoryFactory implements Factory<DayBookRepository> {
  private final NetworkModule module;

  // Resolved on each get(), never when the factory is built.
  private final Provider<DnevnikApi> apiProvider;

  public NetworkModule_ProvideDayBookRepositoryFactory(NetworkModule module, Provider<DnevnikApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public DayBookRepository get() {
    return provideDayBookRepository(module, apiProvider.get());
  }

  public static NetworkModule_ProvideDayBookRepositoryFactory create(NetworkModule module,
      Provider<DnevnikApi> apiProvider) {
    return new NetworkModule_ProvideDayBookRepositoryFactory(module, apiProvider);
  }

  // Usable with an api already in hand, without going through a factory instance.
  public static DayBookRepository provideDayBookRepository(NetworkModule instance, DnevnikApi api) {
    return Preconditions.checkNotNull(instance.provideDayBookRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
