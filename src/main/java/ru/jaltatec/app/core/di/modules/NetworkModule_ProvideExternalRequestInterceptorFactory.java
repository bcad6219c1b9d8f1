/*
 * Supplies an OkHttp Interceptor that NetworkModule builds from a SettingsRepository. Each get()
 * resolves the settings provider and passes the value to the static
 * provideExternalRequestInterceptor. That method calls the module and throws if it returns null,
 * and no instance is kept between calls.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.jaltatec.app.core.storage.SettingsRepository;

/**
 * Calls NetworkModule.provideExternalRequestInterceptor on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideExternalRequestInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  // Resolved on every get() rather than at construction, so creating this factory never touches
  // the settings binding.
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public NetworkModule_ProvideExternalRequestInterceptorFactory(NetworkModule module, Provider<SettingsRepository> settingsRepositoryProvider) {
    this.module = module;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public Interceptor get() {
    return provideExternalRequestInterceptor(module, settingsRepositoryProvider.get());
  }

  public static NetworkModule_ProvideExternalRequestInterceptorFactory create(NetworkModule module, Provider<SettingsRepository> settingsRepositoryProvider) {
    return new NetworkModule_ProvideExternalRequestInterceptorFactory(module, settingsRepositoryProvider);
  }

  public static Interceptor provideExternalRequestInterceptor(NetworkModule instance, SettingsRepository settingsRepository) {
    // Dagger's Preconditions.checkNotNull throws a NullPointerException carrying this message when
    // the module returns null.
    return Preconditions.checkNotNull(instance.provideExternalRequestInterceptor(settingsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
