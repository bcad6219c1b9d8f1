package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.jaltatec.app.core.utils.IContextPersonProvider;

/**
 * Calls SystemModule.providePersonChangeProvider on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 * The module method is internal, so its JVM name carries the module suffix: providePersonChangeProvider$app.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemModule_ProvidePersonChangeProvider$app_DnevnikMoscowReleaseFactory implements Factory<IContextPersonProvider> {
  private final SystemModule module;

  public SystemModule_ProvidePersonChangeProvider$app_DnevnikMoscowReleaseFactory(SystemModule module) {
    this.module = module;
  }

  @Override
  public IContextPersonProvider get() {
    return providePersonChangeProvider$app_DnevnikMoscowRelease(module);
  }

  public static SystemModule_ProvidePersonChangeProvider$app_DnevnikMoscowReleaseFactory create(SystemModule module) {
    return new SystemModule_ProvidePersonChangeProvider$app_DnevnikMoscowReleaseFactory(module);
  }

  public static IContextPersonProvider providePersonChangeProvider$app_DnevnikMoscowRelease(SystemModule instance) {
    return Preconditions.checkNotNull(instance.providePersonChangeProvider$app(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
