/*
 * Wraps SystemModule.provideFirebaseCrashlytics as a Factory that returns a FirebaseCrashlytics on
 * request. get() goes through the static provideFirebaseCrashlytics, which calls the module and
 * refuses a null result.
 */
package ru.jaltatec.app.core.di.modules;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemModule_ProvideFirebaseCrashlyticsFactory implements Factory<FirebaseCrashlytics> {
  private final SystemModule module;

  public SystemModule_ProvideFirebaseCrashlyticsFactory(SystemModule module) {
    this.module = module;
  }

  @Override
  public FirebaseCrashlytics get() {
    return provideFirebaseCrashlytics(module);
  }

  public static SystemModule_ProvideFirebaseCrashlyticsFactory create(SystemModule module) {
    return new SystemModule_ProvideFirebaseCrashlyticsFactory(module);
  }

  public static FirebaseCrashlytics provideFirebaseCrashlytics(SystemModule instance) {
    // A null from the module raises a NullPointerException carrying this message. No instance is
    // kept, so every get() calls the module method again.
    return Preconditions.checkNotNull(instance.provideFirebaseCrashlytics(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
