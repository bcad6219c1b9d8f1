package ru.jaltatec.app.core.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls SystemModule.provideSharedPreferences on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 * The module method is internal, so its JVM name carries the module suffix: provideSharedPreferences$app.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory implements Factory<SharedPreferences> {
  private final SystemModule module;

  private final Provider<Context> applicationContextProvider;

  public SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory(SystemModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences$app_DnevnikMoscowRelease(module, applicationContextProvider.get());
  }

  public static SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory create(SystemModule module, Provider<Context> applicationContextProvider) {
    return new SystemModule_ProvideSharedPreferences$app_DnevnikMoscowReleaseFactory(module, applicationContextProvider);
  }

  public static SharedPreferences provideSharedPreferences$app_DnevnikMoscowRelease(SystemModule instance, Context applicationContext) {
    return Preconditions.checkNotNull(instance.provideSharedPreferences$app(applicationContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
