package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

/**
 * Calls NetworkModule.provideXPlatformInterceptor on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 * The module method is internal, so its JVM name carries the module suffix: provideXPlatformInterceptor$app.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideXPlatformInterceptor$app_DnevnikMoscowRelease(module);
  }

  public static NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory create(NetworkModule module) {
    return new NetworkModule_ProvideXPlatformInterceptor$app_DnevnikMoscowReleaseFactory(module);
  }

  public static Interceptor provideXPlatformInterceptor$app_DnevnikMoscowRelease(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideXPlatformInterceptor$app(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
