/*
 * Exposes NetworkModule.provideAdsRemoteRepository as a Dagger Factory of PostRepository. get()
 * reads one DnevnikApi from its provider and passes it, with the module, to the static method.
 * That method returns the module's repository or throws NullPointerException when it is null.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.ui.main.sections.post.repositories.PostRepository;

/**
 * Calls NetworkModule.provideAdsRemoteRepository on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideAdsRemoteRepositoryFactory implements Factory<PostRepository> {
  private final NetworkModule module;

  // Read on every get(), so the repository receives whichever DnevnikApi the component's provider
  // returns at that moment.
  private final Provider<DnevnikApi> apiProvider;

  public NetworkModule_ProvideAdsRemoteRepositoryFactory(NetworkModule module, Provider<DnevnikApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public PostRepository get() {
    return provideAdsRemoteRepository(module, apiProvider.get());
  }

  // Only stores the arguments; no provider is called until get() runs.
  public static NetworkModule_ProvideAdsRemoteRepositoryFactory create(NetworkModule module, Provider<DnevnikApi> apiProvider) {
    return new NetworkModule_ProvideAdsRemoteRepositoryFactory(module, apiProvider);
  }

  public static PostRepository provideAdsRemoteRepository(NetworkModule instance, DnevnikApi api) {
    return Preconditions.checkNotNull(instance.provideAdsRemoteRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
