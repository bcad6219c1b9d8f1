package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;
import retrofit2.Converter;

/**
 * Calls NetworkModule.provideConverterFactory on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 * The module method is internal, so its JVM name carries the module suffix: provideConverterFactory$app.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory implements Factory<Converter.Factory> {
  private final NetworkModule module;

  private final Provider<Json> converterProvider;

  public NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory(NetworkModule module, Provider<Json> converterProvider) {
    this.module = module;
    this.converterProvider = converterProvider;
  }

  @Override
  public Converter.Factory get() {
    return provideConverterFactory$app_DnevnikMoscowRelease(module, converterProvider.get());
  }

  public static NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory create(NetworkModule module, Provider<Json> converterProvider) {
    return new NetworkModule_ProvideConverterFactory$app_DnevnikMoscowReleaseFactory(module, converterProvider);
  }

  public static Converter.Factory provideConverterFactory$app_DnevnikMoscowRelease(NetworkModule instance, Json converter) {
    return Preconditions.checkNotNull(instance.provideConverterFactory$app(converter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
