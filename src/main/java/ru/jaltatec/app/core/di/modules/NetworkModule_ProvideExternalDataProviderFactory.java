/*
 * Supplies an ExternalDataProvider by combining a DnevnikApi and a SettingsRepository through
 * NetworkModule. get() asks both held providers for their current values and hands them to the
 * static provideExternalDataProvider. That method calls the module and rejects a null result. The
 * static method can also be called directly with ready instances, which skips the providers.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.chat.main.v2.ExternalDataProvider;

/**
 * Calls NetworkModule.provideExternalDataProvider on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideExternalDataProviderFactory implements Factory<ExternalDataProvider> {
  private final NetworkModule module;

  // Held as a Provider and resolved only inside get(), so what it returns depends on how its
  // binding is scoped.
  private final Provider<DnevnikApi> apiProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public NetworkModule_ProvideExternalDataProviderFactory(NetworkModule module, Provider<DnevnikApi> apiProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public ExternalDataProvider get() {
    // Java evaluates arguments left to right, so the API is resolved before the settings. If
    // apiProvider.get() throws, the settings provider is never asked.
    return provideExternalDataProvider(module, apiProvider.get(), settingsRepositoryProvider.get());
  }

  public static NetworkModule_ProvideExternalDataProviderFactory create(NetworkModule module, Provider<DnevnikApi> apiProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
    return new NetworkModule_ProvideExternalDataProviderFactory(module, apiProvider, settingsRepositoryProvider);
  }

  public static ExternalDataProvider provideExternalDataProvider(NetworkModule instance, DnevnikApi api, SettingsRepository settingsRepository) {
    return Preconditions.checkNotNull(instance.provideExternalDataProvider(api, settingsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
