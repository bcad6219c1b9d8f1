/*
 * Supplies SettingsRepository by combining SharedPreferences with a JsonConverter. get() pulls
 * both from their providers and hands them to SystemModule.provideSettingsRepository, and the
 * static method of the same name rejects a null result. In this code the resulting repository is
 * fed to RetryManager, the subscription state provider and the weekly day book presenter through
 * their SettingsRepository providers.
 */
package ru.jaltatec.app.core.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.JsonConverter;
import ru.jaltatec.app.core.storage.SettingsRepository;

/**
 * Calls SystemModule.provideSettingsRepository on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemModule_ProvideSettingsRepositoryFactory implements Factory<SettingsRepository> {
  private final SystemModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  // Stored unresolved, so a converter is fetched fresh on each get().
  private final Provider<JsonConverter> jsonConverterProvider;

  public SystemModule_ProvideSettingsRepositoryFactory(SystemModule module, Provider<SharedPreferences> sharedPreferencesProvider, Provider<JsonConverter> jsonConverterProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.jsonConverterProvider = jsonConverterProvider;
  }

  @Override
  public SettingsRepository get() {
    // Preferences are fetched before the converter, following argument order, and either provider
    // throwing aborts the call before the module runs.
    return provideSettingsRepository(module, sharedPreferencesProvider.get(), jsonConverterProvider.get());
  }

  public static SystemModule_ProvideSettingsRepositoryFactory create(SystemModule module, Provider<SharedPreferences> sharedPreferencesProvider, Provider<JsonConverter> jsonConverterProvider) {
    return new SystemModule_ProvideSettingsRepositoryFactory(module, sharedPreferencesProvider, jsonConverterProvider);
  }

  public static SettingsRepository provideSettingsRepository(SystemModule instance, SharedPreferences sharedPreferences, JsonConverter jsonConverter) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideSettingsRepository(sharedPreferences, jsonConverter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
