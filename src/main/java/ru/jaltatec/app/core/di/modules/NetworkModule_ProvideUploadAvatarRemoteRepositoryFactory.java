/*
 * Supplies an UploadRemoteRepository by passing a DnevnikApi to
 * NetworkModule.provideUploadAvatarRemoteRepository. get() resolves the API provider and hands it
 * to the static method, which rejects a null module result with a NullPointerException. The type
 * produced is UploadRemoteRepository, the same type the upload manager factory takes as its
 * repository input.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.UploadRemoteRepository;
import ru.jaltatec.app.core.networking.DnevnikApi;

/**
 * Calls NetworkModule.provideUploadAvatarRemoteRepository on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideUploadAvatarRemoteRepositoryFactory implements Factory<UploadRemoteRepository> {
  private final NetworkModule module;

  // Resolved on each get(), not at construction.
  private final Provider<DnevnikApi> apiProvider;

  public NetworkModule_ProvideUploadAvatarRemoteRepositoryFactory(NetworkModule module, Provider<DnevnikApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public UploadRemoteRepository get() {
    return provideUploadAvatarRemoteRepository(module, apiProvider.get());
  }

  public static NetworkModule_ProvideUploadAvatarRemoteRepositoryFactory create(NetworkModule module, Provider<DnevnikApi> apiProvider) {
    return new NetworkModule_ProvideUploadAvatarRemoteRepositoryFactory(module, apiProvider);
  }

  // Direct entry point for a caller already holding the API, and the null check runs on this path
  // too.
  public static UploadRemoteRepository provideUploadAvatarRemoteRepository(NetworkModule instance, DnevnikApi api) {
    return Preconditions.checkNotNull(instance.provideUploadAvatarRemoteRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
