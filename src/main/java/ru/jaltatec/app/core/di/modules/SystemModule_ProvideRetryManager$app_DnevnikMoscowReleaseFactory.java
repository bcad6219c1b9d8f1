/*
 * Produces the RetryManager binding from four inputs: AccountManager, AccountHelper, the
 * application Context and SettingsRepository. get() resolves each of them from its provider and
 * passes them to SystemModule's internal provideRetryManager$app, and the static method with the
 * release suffix wraps that call in a null check. create() is the entry point for wiring the
 * providers, and the constructor only stores them.
 */
package ru.jaltatec.app.core.di.modules;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.account.AccountHelper;
import ru.jaltatec.app.core.networking.RetryManager;
import ru.jaltatec.app.core.storage.SettingsRepository;

/**
 * Calls SystemModule.provideRetryManager on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 * The module method is internal, so its JVM name carries the module suffix: provideRetryManager$app.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemModule_ProvideRetryManager$app_DnevnikMoscowReleaseFactory implements Factory<RetryManager> {
  private final SystemModule module;

  // The four providers are stored unchanged and none is resolved until get() runs, so building
  // this factory creates no dependency.
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AccountHelper> accountHelperProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SystemModule_ProvideRetryManager$app_DnevnikMoscowReleaseFactory(SystemModule module, Provider<AccountManager> accountManagerProvider, Provider<AccountHelper> accountHelperProvider, Provider<Context> applicationContextProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public RetryManager get() {
    // Java evaluates arguments left to right, so the providers are asked in the order account
    // manager, account helper, context, settings. If one throws, the later ones are never asked
    // and no RetryManager is built.
    return provideRetryManager$app_DnevnikMoscowRelease(module, accountManagerProvider.get(), accountHelperProvider.get(), applicationContextProvider.get(), settingsRepositoryProvider.get());
  }

  public static SystemModule_ProvideRetryManager$app_DnevnikMoscowReleaseFactory create(SystemModule module, Provider<AccountManager> accountManagerProvider, Provider<AccountHelper> accountHelperProvider, Provider<Context> applicationContextProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SystemModule_ProvideRetryManager$app_DnevnikMoscowReleaseFactory(module, accountManagerProvider, accountHelperProvider, applicationContextProvider, settingsRepositoryProvider);
  }

  public static RetryManager provideRetryManager$app_DnevnikMoscowRelease(SystemModule instance, AccountManager accountManager, AccountHelper accountHelper, Context applicationContext, SettingsRepository settingsRepository) {
    // A null RetryManager from the module throws NullPointerException with this message, so
    // callers never see null.
    return Preconditions.checkNotNull(instance.provideRetryManager$app(accountManager, accountHelper, applicationContext, settingsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
