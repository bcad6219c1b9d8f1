/*
 * Provides FirebaseAnalytics to Dagger. The factory keeps the SystemModule and a Context Provider.
 * get() resolves the Context and routes it through the static provideFirebaseAnalytics, which
 * calls the module and rejects null.
 */
package ru.jaltatec.app.core.di.modules;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls SystemModule.provideFirebaseAnalytics on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final SystemModule module;

  // Read only inside get().
  private final Provider<Context> applicationContextProvider;

  public SystemModule_ProvideFirebaseAnalyticsFactory(SystemModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(module, applicationContextProvider.get());
  }

  // Static equivalent of the constructor.
  public static SystemModule_ProvideFirebaseAnalyticsFactory create(SystemModule module, Provider<Context> applicationContextProvider) {
    return new SystemModule_ProvideFirebaseAnalyticsFactory(module, applicationContextProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(SystemModule instance, Context applicationContext) {
    // checkNotNull turns a null from the module into a NullPointerException carrying this message,
    // so callers on this path never receive null.
    return Preconditions.checkNotNull(instance.provideFirebaseAnalytics(applicationContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
