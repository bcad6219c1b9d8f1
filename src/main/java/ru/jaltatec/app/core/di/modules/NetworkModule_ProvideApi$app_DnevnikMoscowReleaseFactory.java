/*
 * Supplies the DnevnikApi instance to the Dagger object graph. get() asks its provider for a
 * Retrofit and hands it to the module's provide method. The static proxy method runs the same
 * module call with a Retrofit the caller already holds. Both paths throw instead of passing a null
 * API onward.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.jaltatec.app.core.networking.DnevnikApi;

public final class NetworkModule_ProvideApi$app_DnevnikMoscowReleaseFactory implements Factory<DnevnikApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideApi$app_DnevnikMoscowReleaseFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DnevnikApi get() {
    // A Retrofit is requested from the provider on every call, so any sharing of instances depends
    // on that provider. checkNotNull throws a NullPointerException with this message when the
    // module returns null.
    return Preconditions.checkNotNull(
        module.provideApi$app_DnevnikMoscowRelease(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideApi$app_DnevnikMoscowReleaseFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideApi$app_DnevnikMoscowReleaseFactory(module, retrofitProvider);
  }

  /**
   * For callers that bypass the providers; it keeps the same null check as get().
   */
  public static DnevnikApi proxyProvideApi$app_DnevnikMoscowRelease(NetworkModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApi$app_DnevnikMoscowRelease(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
