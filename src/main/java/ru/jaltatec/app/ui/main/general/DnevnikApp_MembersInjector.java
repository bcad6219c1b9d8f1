/*
 * Dagger members injector for DnevnikApp that holds one provider per injected field. injectMembers
 * resolves api first and settingsRepository second, and each value goes through its own static
 * method that assigns the public field.
 */
package ru.jaltatec.app.ui.main.general;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.core.storage.SettingsRepository;

/**
 * Sets DnevnikApp's api and settingsRepository fields. DnevnikApp calls inject on itself in
 * onCreate, because Android constructs the Application.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DnevnikApp_MembersInjector implements MembersInjector<DnevnikApp> {
  private final Provider<DnevnikApi> apiProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  // Only the providers are stored here; no instance is resolved until injectMembers runs.
  public DnevnikApp_MembersInjector(Provider<DnevnikApi> apiProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static MembersInjector<DnevnikApp> create(Provider<DnevnikApi> apiProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new DnevnikApp_MembersInjector(apiProvider, settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(DnevnikApp instance) {
    // Both fields are set before injectMembers returns. DnevnikApp.onCreate relies on this when it
    // reads settingsRepository right after calling inject.
    injectApi(instance, apiProvider.get());
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
  }

  public static void injectApi(DnevnikApp instance, DnevnikApi api) {
    // This is a plain field write with no null check, so a provider that returns null leaves the
    // field null.
    instance.api = api;
  }

  public static void injectSettingsRepository(DnevnikApp instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }
}
