/*
 * Supplies ISubscriptionStateProvider built from SettingsRepository. get() resolves the repository
 * and passes it to the internal module method provideSubscriptionStateProvider$app, and the static
 * suffixed method makes that call with a null check. With one upstream dependency, the result is
 * only as shared as the repository that provider returns.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.payments.ISubscriptionStateProvider;
import ru.jaltatec.app.core.storage.SettingsRepository;

/**
 * Calls SystemModule.provideSubscriptionStateProvider on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 * The module method is internal, so its JVM name carries the module suffix: provideSubscriptionStateProvider$app.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory implements Factory<ISubscriptionStateProvider> {
  private final SystemModule module;

  // Not resolved in the constructor, so creating this factory through create() touches no
  // settings.
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory(SystemModule module, Provider<SettingsRepository> settingsRepositoryProvider) {
    this.module = module;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public ISubscriptionStateProvider get() {
    // Each call asks for the repository again, so if that provider is unscoped, successive calls
    // can see different repository instances.
    return provideSubscriptionStateProvider$app_DnevnikMoscowRelease(module, settingsRepositoryProvider.get());
  }

  public static SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory create(SystemModule module, Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SystemModule_ProvideSubscriptionStateProvider$app_DnevnikMoscowReleaseFactory(module, settingsRepositoryProvider);
  }

  public static ISubscriptionStateProvider provideSubscriptionStateProvider$app_DnevnikMoscowRelease(SystemModule instance, SettingsRepository settingsRepository) {
    // A null provider from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSubscriptionStateProvider$app(settingsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
