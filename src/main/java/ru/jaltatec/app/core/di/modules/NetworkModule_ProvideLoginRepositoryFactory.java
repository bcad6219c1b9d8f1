/*
 * Produces a LoginRepository from a DnevnikApi and an application Context via NetworkModule. get()
 * pulls the API first and the context second from their providers. The static
 * provideLoginRepository forwards both to the module and throws a NullPointerException if the
 * module hands back null. Nothing is stored beyond the module and the two providers.
 */
package ru.jaltatec.app.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikApi;
import ru.jaltatec.app.ui.login.repository.LoginRepository;

/**
 * Calls NetworkModule.provideLoginRepository on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideLoginRepositoryFactory implements Factory<LoginRepository> {
  private final NetworkModule module;

  private final Provider<DnevnikApi> apiProvider;

  // Typed as plain Context, so which Context arrives depends on the binding behind this provider.
  private final Provider<Context> applicationContextProvider;

  public NetworkModule_ProvideLoginRepositoryFactory(NetworkModule module, Provider<DnevnikApi> apiProvider, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public LoginRepository get() {
    return provideLoginRepository(module, apiProvider.get(), applicationContextProvider.get());
  }

  public static NetworkModule_ProvideLoginRepositoryFactory create(NetworkModule module, Provider<DnevnikApi> apiProvider, Provider<Context> applicationContextProvider) {
    return new NetworkModule_ProvideLoginRepositoryFactory(module, apiProvider, applicationContextProvider);
  }

  // Parameter order is api, then applicationContext, matching the module call below.
  public static LoginRepository provideLoginRepository(NetworkModule instance, DnevnikApi api, Context applicationContext) {
    return Preconditions.checkNotNull(instance.provideLoginRepository(api, applicationContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
