/*
 * Wraps NetworkModule's internal provideAttachmentsRetrofit$app as a Dagger Factory of Retrofit.
 * get() takes an OkHttpClient and a Converter.Factory from their providers, in that order. The
 * static method passes both to the module and throws NullPointerException if the module returns
 * null. Callers holding a ready client and converter factory can use the static method directly.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Calls NetworkModule.provideAttachmentsRetrofit on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 * The module method is internal, so its JVM name carries the module suffix: provideAttachmentsRetrofit$app.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideAttachmentsRetrofit$app_DnevnikMoscowReleaseFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  // Supplies the client argument; if the component binds more than one OkHttpClient, the one wired
  // to this provider is fixed when the factory is created.
  private final Provider<OkHttpClient> clientProvider;

  // Converter factory forwarded to the module together with the client.
  private final Provider<Converter.Factory> factoryProvider;

  public NetworkModule_ProvideAttachmentsRetrofit$app_DnevnikMoscowReleaseFactory(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> factoryProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Retrofit get() {
    return provideAttachmentsRetrofit$app_DnevnikMoscowRelease(module, clientProvider.get(), factoryProvider.get());
  }

  public static NetworkModule_ProvideAttachmentsRetrofit$app_DnevnikMoscowReleaseFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> factoryProvider) {
    return new NetworkModule_ProvideAttachmentsRetrofit$app_DnevnikMoscowReleaseFactory(module, clientProvider, factoryProvider);
  }

  public static Retrofit provideAttachmentsRetrofit$app_DnevnikMoscowRelease(NetworkModule instance, OkHttpClient client, Converter.Factory factory) {
    return Preconditions.checkNotNull(instance.provideAttachmentsRetrofit$app(client, factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
