package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.jaltatec.app.core.networking.DnevnikApi;

/**
 * Calls NetworkModule.providesDnevnikApi on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 * The module method is internal, so its JVM name carries the module suffix: providesDnevnikApi$app.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory implements Factory<DnevnikApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DnevnikApi get() {
    return providesDnevnikApi$app_DnevnikMoscowRelease(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesDnevnikApi$app_DnevnikMoscowReleaseFactory(module, retrofitProvider);
  }

  public static DnevnikApi providesDnevnikApi$app_DnevnikMoscowRelease(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.providesDnevnikApi$app(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
