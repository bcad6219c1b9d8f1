/*
 * Exposes NetworkModule's internal provideCrashlyticsErrorsInterceptor$app as a Dagger Factory of
 * OkHttp Interceptor. get() takes the settings repository from its provider, and the static method
 * hands it to the module. It throws NullPointerException if no interceptor comes back.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.jaltatec.app.core.storage.SettingsRepository;

/**
 * Calls NetworkModule.provideCrashlyticsErrorsInterceptor on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 * The module method is internal, so its JVM name carries the module suffix: provideCrashlyticsErrorsInterceptor$app.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  // The interceptor's only input, resolved at each get() rather than when the factory is built.
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory(NetworkModule module, Provider<SettingsRepository> settingsRepositoryProvider) {
    this.module = module;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public Interceptor get() {
    // The provider is read before the module call, so a failing settings provider stops the
    // interceptor from being built.
    return provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowRelease(module, settingsRepositoryProvider.get());
  }

  public static NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory create(NetworkModule module, Provider<SettingsRepository> settingsRepositoryProvider) {
    return new NetworkModule_ProvideCrashlyticsErrorsInterceptor$app_DnevnikMoscowReleaseFactory(module, settingsRepositoryProvider);
  }

  // This static form takes a ready SettingsRepository, so the component can build the interceptor
  // without creating this factory.
  public static Interceptor provideCrashlyticsErrorsInterceptor$app_DnevnikMoscowRelease(NetworkModule instance, SettingsRepository settingsRepository) {
    return Preconditions.checkNotNull(instance.provideCrashlyticsErrorsInterceptor$app(settingsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
