/*
 * Exposes NetworkModule.provideChildrenPositionRemoteRepository as a Dagger Factory of
 * ChildrenPositionRemoteRepository. get() asks its provider for a DnevnikApi and hands it, with
 * the module, to the static method. That method returns the module's repository, or throws
 * NullPointerException with a fixed message when it is null.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.ui.main.sections.feed.tracker.repository.ChildrenPositionRemoteRepository;

/**
 * Calls NetworkModule.provideChildrenPositionRemoteRepository on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideChildrenPositionRemoteRepositoryFactory implements Factory<ChildrenPositionRemoteRepository> {
  private final NetworkModule module;

  private final Provider<DnevnikApi> apiProvider;

  public NetworkModule_ProvideChildrenPositionRemoteRepositoryFactory(NetworkModule module, Provider<DnevnikApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ChildrenPositionRemoteRepository get() {
    // The module receives the api exactly as the provider returns it; this line adds no wrapping
    // or checks before the call.
    return provideChildrenPositionRemoteRepository(module, apiProvider.get());
  }

  public static NetworkModule_ProvideChildrenPositionRemoteRepositoryFactory create(NetworkModule module, Provider<DnevnikApi> apiProvider) {
    return new NetworkModule_ProvideChildrenPositionRemoteRepositoryFactory(module, apiProvider);
  }

  // Lets a caller that already holds an api skip the factory instance and its provider.
  public static ChildrenPositionRemoteRepository provideChildrenPositionRemoteRepository(NetworkModule instance, DnevnikApi api) {
    return Preconditions.checkNotNull(instance.provideChildrenPositionRemoteRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
