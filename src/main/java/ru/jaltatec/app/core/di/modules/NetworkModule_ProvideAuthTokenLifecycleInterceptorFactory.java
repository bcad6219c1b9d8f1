/*
 * Exposes NetworkModule.provideAuthTokenLifecycleInterceptor as a Dagger Factory of OkHttp
 * Interceptor. get() resolves the settings repository first and the JSON converter second. The
 * static method then hands both to the module and rejects a null interceptor with
 * NullPointerException.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.jaltatec.app.core.networking.JsonConverter;
import ru.jaltatec.app.core.storage.SettingsRepository;

/**
 * Calls NetworkModule.provideAuthTokenLifecycleInterceptor on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  // Settings store passed to the interceptor; coming from a provider, each get() receives
  // whichever settings instance the component supplies at that time.
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<JsonConverter> jsonConverterProvider;

  public NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory(NetworkModule module, Provider<SettingsRepository> settingsRepositoryProvider, Provider<JsonConverter> jsonConverterProvider) {
    this.module = module;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.jsonConverterProvider = jsonConverterProvider;
  }

  @Override
  public Interceptor get() {
    // Arguments are evaluated left to right, so an exception from the settings provider means the
    // converter provider is never called.
    return provideAuthTokenLifecycleInterceptor(module, settingsRepositoryProvider.get(), jsonConverterProvider.get());
  }

  public static NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory create(NetworkModule module, Provider<SettingsRepository> settingsRepositoryProvider, Provider<JsonConverter> jsonConverterProvider) {
    return new NetworkModule_ProvideAuthTokenLifecycleInterceptorFactory(module, settingsRepositoryProvider, jsonConverterProvider);
  }

  // This static form lets the component build the interceptor from dependencies it has already
  // resolved, bypassing this factory's providers.
  public static Interceptor provideAuthTokenLifecycleInterceptor(NetworkModule instance, SettingsRepository settingsRepository, JsonConverter jsonConverter) {
    return Preconditions.checkNotNull(instance.provideAuthTokenLifecycleInterceptor(settingsRepository, jsonConverter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
