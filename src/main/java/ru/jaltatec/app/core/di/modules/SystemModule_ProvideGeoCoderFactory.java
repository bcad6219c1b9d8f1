/*
 * Supplies a Geocoder to the dependency graph by taking the application Context from its provider
 * and passing it to the SystemModule method, then rejecting a null result. get() is the instance
 * path, and the static provideGeoCoder lets other code call the module with a context it has
 * already resolved.
 */
package ru.jaltatec.app.core.di.modules;

import android.content.Context;
import android.location.Geocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls SystemModule.provideGeoCoder on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemModule_ProvideGeoCoderFactory implements Factory<Geocoder> {
  private final SystemModule module;

  // Resolved again on each get(), so which Context arrives depends on how that provider is scoped.
  private final Provider<Context> applicationContextProvider;

  public SystemModule_ProvideGeoCoderFactory(SystemModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public Geocoder get() {
    return provideGeoCoder(module, applicationContextProvider.get());
  }

  public static SystemModule_ProvideGeoCoderFactory create(SystemModule module, Provider<Context> applicationContextProvider) {
    return new SystemModule_ProvideGeoCoderFactory(module, applicationContextProvider);
  }

  public static Geocoder provideGeoCoder(SystemModule instance, Context applicationContext) {
    // A null from the module becomes a NullPointerException carrying this message, so callers
    // never receive a null Geocoder.
    return Preconditions.checkNotNull(instance.provideGeoCoder(applicationContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
