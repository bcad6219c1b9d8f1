/*
 * Builds the JsonConverter binding. get() asks the Json provider for an instance and hands it to
 * SystemModule, and the static provideJsonConverter makes the same call with a null check, so
 * callers that already hold a Json can skip the factory.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import ru.jaltatec.app.core.networking.JsonConverter;

/**
 * Calls SystemModule.provideJsonConverter on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemModule_ProvideJsonConverterFactory implements Factory<JsonConverter> {
  private final SystemModule module;

  // Read on every get(), so each converter is tied to whichever Json this provider yields at that
  // moment.
  private final Provider<Json> jsonProvider;

  public SystemModule_ProvideJsonConverterFactory(SystemModule module, Provider<Json> jsonProvider) {
    this.module = module;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public JsonConverter get() {
    return provideJsonConverter(module, jsonProvider.get());
  }

  public static SystemModule_ProvideJsonConverterFactory create(SystemModule module, Provider<Json> jsonProvider) {
    return new SystemModule_ProvideJsonConverterFactory(module, jsonProvider);
  }

  public static JsonConverter provideJsonConverter(SystemModule instance, Json json) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideJsonConverter(json), "Cannot return null from a non-@Nullable @Provides method");
  }
}
