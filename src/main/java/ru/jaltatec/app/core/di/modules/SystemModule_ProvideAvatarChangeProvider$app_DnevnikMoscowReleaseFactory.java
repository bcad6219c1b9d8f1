package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.jaltatec.app.core.utils.IAvatarChangeProvider;

/**
 * Calls SystemModule.provideAvatarChangeProvider on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 * The module method is internal, so its JVM name carries the module suffix: provideAvatarChangeProvider$app.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemModule_ProvideAvatarChangeProvider$app_DnevnikMoscowReleaseFactory implements Factory<IAvatarChangeProvider> {
  private final SystemModule module;

  public SystemModule_ProvideAvatarChangeProvider$app_DnevnikMoscowReleaseFactory(SystemModule module) {
    this.module = module;
  }

  @Override
  public IAvatarChangeProvider get() {
    return provideAvatarChangeProvider$app_DnevnikMoscowRelease(module);
  }

  public static SystemModule_ProvideAvatarChangeProvider$app_DnevnikMoscowReleaseFactory create(SystemModule module) {
    return new SystemModule_ProvideAvatarChangeProvider$app_DnevnikMoscowReleaseFactory(module);
  }

  public static IAvatarChangeProvider provideAvatarChangeProvider$app_DnevnikMoscowRelease(SystemModule instance) {
    return Preconditions.checkNotNull(instance.provideAvatarChangeProvider$app(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
