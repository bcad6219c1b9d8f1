package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.jaltatec.app.core.networking.DnevnikAttachmentApi;

/**
 * Calls NetworkModule.providesDnevnikAttachmentApi on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 * The module method is internal, so its JVM name carries the module suffix: providesDnevnikAttachmentApi$app.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvidesDnevnikAttachmentApi$app_DnevnikMoscowReleaseFactory implements Factory<DnevnikAttachmentApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesDnevnikAttachmentApi$app_DnevnikMoscowReleaseFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DnevnikAttachmentApi get() {
    return providesDnevnikAttachmentApi$app_DnevnikMoscowRelease(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesDnevnikAttachmentApi$app_DnevnikMoscowReleaseFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesDnevnikAttachmentApi$app_DnevnikMoscowReleaseFactory(module, retrofitProvider);
  }

  public static DnevnikAttachmentApi providesDnevnikAttachmentApi$app_DnevnikMoscowRelease(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.providesDnevnikAttachmentApi$app(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
