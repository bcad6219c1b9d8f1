/*
 * Produces the payment-state Interceptor from four inputs: a SettingsRepository, an application
 * Context, an ISubscriptionStateProvider and a JsonConverter. get() resolves these providers in
 * exactly that order and passes the values to the static method. That method invokes
 * providePaymentStateInterceptor$app on NetworkModule and throws a NullPointerException if it
 * yields null. Each input has a distinct type, so a misordered argument fails to compile, unlike
 * the interceptor list the OkHttpClient factory takes.
 */
package ru.jaltatec.app.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.jaltatec.app.core.networking.JsonConverter;
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider;
import ru.jaltatec.app.core.storage.SettingsRepository;

/**
 * Calls NetworkModule.providePaymentStateInterceptor on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 * The module method is internal, so its JVM name carries the module suffix: providePaymentStateInterceptor$app.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Context> applicationContextProvider;

  // Resolved on each get(), so the interceptor receives whatever subscription state source the
  // binding yields at that moment.
  private final Provider<ISubscriptionStateProvider> subscriptionStateProviderProvider;

  // Supplies the JsonConverter handed to the module, and is read only inside get().
  private final Provider<JsonConverter> converterProvider;

  public NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory(NetworkModule module, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Context> applicationContextProvider, Provider<ISubscriptionStateProvider> subscriptionStateProviderProvider, Provider<JsonConverter> converterProvider) {
    this.module = module;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.subscriptionStateProviderProvider = subscriptionStateProviderProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public Interceptor get() {
    // Resolution order is settings, context, subscription state, converter. An exception from an
    // earlier provider leaves the later ones unresolved, and no interceptor is built.
    return providePaymentStateInterceptor$app_DnevnikMoscowRelease(module, settingsRepositoryProvider.get(), applicationContextProvider.get(), subscriptionStateProviderProvider.get(), converterProvider.get());
  }

  public static NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory create(NetworkModule module, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Context> applicationContextProvider, Provider<ISubscriptionStateProvider> subscriptionStateProviderProvider, Provider<JsonConverter> converterProvider) {
    return new NetworkModule_ProvidePaymentStateInterceptor$app_DnevnikMoscowReleaseFactory(module, settingsRepositoryProvider, applicationContextProvider, subscriptionStateProviderProvider, converterProvider);
  }

  public static Interceptor providePaymentStateInterceptor$app_DnevnikMoscowRelease(NetworkModule instance, SettingsRepository settingsRepository, Context applicationContext, ISubscriptionStateProvider subscriptionStateProvider, JsonConverter converter) {
    // The module's return value goes out unchanged apart from the null check, and nothing is
    // wrapped or cached here.
    return Preconditions.checkNotNull(instance.providePaymentStateInterceptor$app(settingsRepository, applicationContext, subscriptionStateProvider, converter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
