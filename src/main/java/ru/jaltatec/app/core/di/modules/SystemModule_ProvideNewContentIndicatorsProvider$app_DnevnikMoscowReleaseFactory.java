package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.jaltatec.app.core.utils.INewContentIndicatorsProvider;

/**
 * Calls SystemModule.provideNewContentIndicatorsProvider on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 * The module method is internal, so its JVM name carries the module suffix: provideNewContentIndicatorsProvider$app.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemModule_ProvideNewContentIndicatorsProvider$app_DnevnikMoscowReleaseFactory implements Factory<INewContentIndicatorsProvider> {
  private final SystemModule module;

  public SystemModule_ProvideNewContentIndicatorsProvider$app_DnevnikMoscowReleaseFactory(SystemModule module) {
    this.module = module;
  }

  @Override
  public INewContentIndicatorsProvider get() {
    return provideNewContentIndicatorsProvider$app_DnevnikMoscowRelease(module);
  }

  public static SystemModule_ProvideNewContentIndicatorsProvider$app_DnevnikMoscowReleaseFactory create(SystemModule module) {
    return new SystemModule_ProvideNewContentIndicatorsProvider$app_DnevnikMoscowReleaseFactory(module);
  }

  public static INewContentIndicatorsProvider provideNewContentIndicatorsProvider$app_DnevnikMoscowRelease(SystemModule instance) {
    return Preconditions.checkNotNull(instance.provideNewContentIndicatorsProvider$app(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
