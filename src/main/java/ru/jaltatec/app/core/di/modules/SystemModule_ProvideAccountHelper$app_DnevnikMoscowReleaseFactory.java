/*
 * Exposes SystemModule's internal provideAccountHelper to Dagger as a Factory<AccountHelper>. It
 * stores the module plus Providers for the Context and the SettingsRepository. get() resolves both
 * and passes them to the static helper, which invokes the module and rejects a null result.
 */
package ru.jaltatec.app.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.account.AccountHelper;
import ru.jaltatec.app.core.storage.SettingsRepository;

/**
 * Calls SystemModule.provideAccountHelper on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 * The module method is internal, so its JVM name carries the module suffix: provideAccountHelper$app.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemModule_ProvideAccountHelper$app_DnevnikMoscowReleaseFactory implements Factory<AccountHelper> {
  private final SystemModule module;

  // Resolved again on each get(), never at construction.
  private final Provider<Context> applicationContextProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  // Only assigns fields; the Providers are not read or null-checked here.
  public SystemModule_ProvideAccountHelper$app_DnevnikMoscowReleaseFactory(SystemModule module, Provider<Context> applicationContextProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public AccountHelper get() {
    // Context goes first, then settings, matching the module method's parameter order.
    return provideAccountHelper$app_DnevnikMoscowRelease(module, applicationContextProvider.get(), settingsRepositoryProvider.get());
  }

  // Static equivalent of the constructor, taking the same three arguments.
  public static SystemModule_ProvideAccountHelper$app_DnevnikMoscowReleaseFactory create(SystemModule module, Provider<Context> applicationContextProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SystemModule_ProvideAccountHelper$app_DnevnikMoscowReleaseFactory(module, applicationContextProvider, settingsRepositoryProvider);
  }

  // Usable without a factory instance when the caller already holds the Context and the
  // repository.
  public static AccountHelper provideAccountHelper$app_DnevnikMoscowRelease(SystemModule instance, Context applicationContext, SettingsRepository settingsRepository) {
    // A null AccountHelper from the module makes checkNotNull throw a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideAccountHelper$app(applicationContext, settingsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
