/*
 * Hands the system AccountManager to Dagger. get() reads the Context Provider and passes the
 * Context through the static provideAccountManager, which calls SystemModule.provideAccountManager
 * and throws if it returns null.
 */
package ru.jaltatec.app.core.di.modules;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls SystemModule.provideAccountManager on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final SystemModule module;

  // Not read until get() is called.
  private final Provider<Context> applicationContextProvider;

  public SystemModule_ProvideAccountManagerFactory(SystemModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public AccountManager get() {
    return provideAccountManager(module, applicationContextProvider.get());
  }

  // Static shortcut for the constructor.
  public static SystemModule_ProvideAccountManagerFactory create(SystemModule module, Provider<Context> applicationContextProvider) {
    return new SystemModule_ProvideAccountManagerFactory(module, applicationContextProvider);
  }

  public static AccountManager provideAccountManager(SystemModule instance, Context applicationContext) {
    // Any null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideAccountManager(applicationContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
