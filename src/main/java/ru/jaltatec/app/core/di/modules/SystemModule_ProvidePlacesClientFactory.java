/*
 * Supplies the PlacesClient binding by passing the application Context to
 * SystemModule.providePlacesClient. get() resolves the context first, and the static
 * providePlacesClient performs the module call and rejects a null client. Nothing is created until
 * get() or the static method runs.
 */
package ru.jaltatec.app.core.di.modules;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls SystemModule.providePlacesClient on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemModule_ProvidePlacesClientFactory implements Factory<PlacesClient> {
  private final SystemModule module;

  // Kept as a provider rather than a Context, so building this factory does not touch the context.
  private final Provider<Context> applicationContextProvider;

  public SystemModule_ProvidePlacesClientFactory(SystemModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public PlacesClient get() {
    return providePlacesClient(module, applicationContextProvider.get());
  }

  public static SystemModule_ProvidePlacesClientFactory create(SystemModule module, Provider<Context> applicationContextProvider) {
    return new SystemModule_ProvidePlacesClientFactory(module, applicationContextProvider);
  }

  public static PlacesClient providePlacesClient(SystemModule instance, Context applicationContext) {
    // A null client from the module turns into a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.providePlacesClient(applicationContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
