/*
 * Supplies the IMarkMoodResourceFactory binding by handing the application Context to
 * SystemModule.provideMarkMoodResourceFactory. get() resolves the context from its provider, and
 * the static method of the same name makes the module call with a null check. Code holding a
 * context can use the static method without a factory instance.
 */
package ru.jaltatec.app.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.utils.IMarkMoodResourceFactory;

/**
 * Calls SystemModule.provideMarkMoodResourceFactory on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemModule_ProvideMarkMoodResourceFactoryFactory implements Factory<IMarkMoodResourceFactory> {
  private final SystemModule module;

  // Stored unresolved and queried anew on every get(), so no context is fetched while the factory
  // is being wired.
  private final Provider<Context> applicationContextProvider;

  public SystemModule_ProvideMarkMoodResourceFactoryFactory(SystemModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public IMarkMoodResourceFactory get() {
    // The context is fetched before the module is entered, so a failing context provider stops the
    // call before any resource factory is built.
    return provideMarkMoodResourceFactory(module, applicationContextProvider.get());
  }

  public static SystemModule_ProvideMarkMoodResourceFactoryFactory create(SystemModule module, Provider<Context> applicationContextProvider) {
    return new SystemModule_ProvideMarkMoodResourceFactoryFactory(module, applicationContextProvider);
  }

  public static IMarkMoodResourceFactory provideMarkMoodResourceFactory(SystemModule instance, Context applicationContext) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMarkMoodResourceFactory(applicationContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
