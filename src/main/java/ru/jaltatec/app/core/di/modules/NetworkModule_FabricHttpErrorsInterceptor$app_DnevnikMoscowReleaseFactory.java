/*
 * Supplies an OkHttp Interceptor to Dagger by asking NetworkModule's
 * fabricHttpErrorsInterceptor$app_DnevnikMoscowRelease method for one, passing it a
 * SettingsRepository taken from its provider. get() and the static method share one path, so both
 * reject a null result the same way.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.jaltatec.app.core.storage.SettingsRepository;

public final class NetworkModule_FabricHttpErrorsInterceptor$app_DnevnikMoscowReleaseFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public NetworkModule_FabricHttpErrorsInterceptor$app_DnevnikMoscowReleaseFactory(NetworkModule module,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.module = module;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public Interceptor get() {
    // Takes a SettingsRepository from the provider on each call, so whether the same repository
    // comes back depends on how that provider is scoped.
    return fabricHttpErrorsInterceptor$app_DnevnikMoscowRelease(module, settingsRepositoryProvider.get());
  }

  public static NetworkModule_FabricHttpErrorsInterceptor$app_DnevnikMoscowReleaseFactory create(NetworkModule module,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new NetworkModule_FabricHttpErrorsInterceptor$app_DnevnikMoscowReleaseFactory(module, settingsRepositoryProvider);
  }

  public static Interceptor fabricHttpErrorsInterceptor$app_DnevnikMoscowRelease(
      NetworkModule instance, SettingsRepository settingsRepository) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.fabricHttpErrorsInterceptor$app_DnevnikMoscowRelease(settingsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
