/*
 * Exposes NetworkModule.provideErrorInterceptor as a Dagger Factory of OkHttp Interceptor. get()
 * resolves the application Context first and the JSON converter second. The static method then
 * passes both to the module and throws NullPointerException if it returns null.
 */
package ru.jaltatec.app.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.jaltatec.app.core.networking.JsonConverter;

/**
 * Calls NetworkModule.provideErrorInterceptor on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideErrorInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  // Context given to the interceptor; this provider is asked for a value on each get().
  private final Provider<Context> applicationContextProvider;

  // Converter forwarded as the interceptor's second argument.
  private final Provider<JsonConverter> converterProvider;

  public NetworkModule_ProvideErrorInterceptorFactory(NetworkModule module, Provider<Context> applicationContextProvider, Provider<JsonConverter> converterProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public Interceptor get() {
    // Arguments are evaluated left to right, so if the context provider throws, the converter
    // provider is never called.
    return provideErrorInterceptor(module, applicationContextProvider.get(), converterProvider.get());
  }

  public static NetworkModule_ProvideErrorInterceptorFactory create(NetworkModule module, Provider<Context> applicationContextProvider, Provider<JsonConverter> converterProvider) {
    return new NetworkModule_ProvideErrorInterceptorFactory(module, applicationContextProvider, converterProvider);
  }

  // Static form for dependencies that are already resolved, bypassing the providers held by a
  // factory instance.
  public static Interceptor provideErrorInterceptor(NetworkModule instance, Context applicationContext, JsonConverter converter) {
    return Preconditions.checkNotNull(instance.provideErrorInterceptor(applicationContext, converter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
