/*
 * Supplies a MenuRemoteRepository to Dagger by resolving a DnevnikApi and a SettingsRepository
 * from their providers and passing both to NetworkModule.provideMenuRemoteRepository. get()
 * resolves the dependencies and the static provideMenuRemoteRepository does the null check, so a
 * caller that already holds both values can skip the providers.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.menu.repositories.MenuRemoteRepository;

public final class NetworkModule_ProvideMenuRemoteRepositoryFactory implements Factory<MenuRemoteRepository> {
  private final NetworkModule module;

  private final Provider<DnevnikApi> apiProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public NetworkModule_ProvideMenuRemoteRepositoryFactory(NetworkModule module,
      Provider<DnevnikApi> apiProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public MenuRemoteRepository get() {
    // The api provider is asked before the settings provider; if either throws, the module method
    // is never reached.
    return provideMenuRemoteRepository(module, apiProvider.get(), settingsRepositoryProvider.get());
  }

  public static NetworkModule_ProvideMenuRemoteRepositoryFactory create(NetworkModule module,
      Provider<DnevnikApi> apiProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
    return new NetworkModule_ProvideMenuRemoteRepositoryFactory(module, apiProvider, settingsRepositoryProvider);
  }

  public static MenuRemoteRepository provideMenuRemoteRepository(NetworkModule instance,
      DnevnikApi api, SettingsRepository settingsRepository) {
    // A null from the module becomes a NullPointerException carrying this message instead of a
    // null binding.
    return Preconditions.checkNotNull(instance.provideMenuRemoteRepository(api, settingsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
