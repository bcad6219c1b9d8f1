/*
 * Supplies a FeedRepository built by NetworkModule.providesFeedRepository from a DnevnikApi and a
 * SettingsRepository. get() resolves both providers and routes their values, with the module,
 * through the static helper, which calls the module and null-checks the result. Code that already
 * holds the two dependencies can call the helper directly.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.feed.repositories.FeedRepository;

/**
 * Builds a FeedRepository through the module on every get(); the component caches it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvidesFeedRepositoryFactory implements Factory<FeedRepository> {
  private final NetworkModule module;

  private final Provider<DnevnikApi> apiProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public NetworkModule_ProvidesFeedRepositoryFactory(NetworkModule module,
      Provider<DnevnikApi> apiProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public FeedRepository get() {
    // Arguments are evaluated left to right, so the API provider runs before the settings
    // provider. An exception in either leaves the module untouched.
    return providesFeedRepository(module, apiProvider.get(), settingsRepositoryProvider.get());
  }

  public static NetworkModule_ProvidesFeedRepositoryFactory create(NetworkModule module,
      Provider<DnevnikApi> apiProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
    return new NetworkModule_ProvidesFeedRepositoryFactory(module, apiProvider, settingsRepositoryProvider);
  }

  public static FeedRepository providesFeedRepository(NetworkModule instance, DnevnikApi api,
      SettingsRepository settingsRepository) {
    // A null from the module throws NullPointerException here rather than reaching the feed code.
    return Preconditions.checkNotNull(instance.providesFeedRepository(api, settingsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
