package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

/**
 * Calls SystemModule.providesJson on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemModule_ProvidesJsonFactory implements Factory<Json> {
  private final SystemModule module;

  public SystemModule_ProvidesJsonFactory(SystemModule module) {
    this.module = module;
  }

  @Override
  public Json get() {
    return providesJson(module);
  }

  public static SystemModule_ProvidesJsonFactory create(SystemModule module) {
    return new SystemModule_ProvidesJsonFactory(module);
  }

  public static Json providesJson(SystemModule instance) {
    return Preconditions.checkNotNull(instance.providesJson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
