/*
 * Builds the UploadManager through NetworkModule from an application Context, an
 * UploadRemoteRepository and a SettingsRepository. get() resolves the three providers in that
 * order and passes the values to the static method. That method invokes provideUploadManager$app
 * and throws a NullPointerException if it returns null. The repository comes from a provider, so
 * each get() may pull a fresh UploadRemoteRepository unless that binding is scoped.
 */
package ru.jaltatec.app.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.UploadRemoteRepository;
import ru.jaltatec.app.core.networking.UploadManager;
import ru.jaltatec.app.core.storage.SettingsRepository;

/**
 * Calls NetworkModule.provideUploadManager on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 * The module method is internal, so its JVM name carries the module suffix: provideUploadManager$app.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideUploadManager$app_DnevnikMoscowReleaseFactory implements Factory<UploadManager> {
  private final NetworkModule module;

  private final Provider<Context> applicationContextProvider;

  // Supplies the UploadRemoteRepository handed to the module as its repository argument.
  private final Provider<UploadRemoteRepository> repositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  // Stores the providers without resolving them.
  public NetworkModule_ProvideUploadManager$app_DnevnikMoscowReleaseFactory(NetworkModule module, Provider<Context> applicationContextProvider, Provider<UploadRemoteRepository> repositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public UploadManager get() {
    // Resolution order is context, repository, settings. An exception from one provider leaves the
    // ones after it unasked, and no manager is created.
    return provideUploadManager$app_DnevnikMoscowRelease(module, applicationContextProvider.get(), repositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static NetworkModule_ProvideUploadManager$app_DnevnikMoscowReleaseFactory create(NetworkModule module, Provider<Context> applicationContextProvider, Provider<UploadRemoteRepository> repositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
    return new NetworkModule_ProvideUploadManager$app_DnevnikMoscowReleaseFactory(module, applicationContextProvider, repositoryProvider, settingsRepositoryProvider);
  }

  public static UploadManager provideUploadManager$app_DnevnikMoscowRelease(NetworkModule instance, Context applicationContext, UploadRemoteRepository repository, SettingsRepository settingsRepository) {
    // The three arguments keep their positions into the module call, and all have distinct types,
    // so a swap would not compile.
    return Preconditions.checkNotNull(instance.provideUploadManager$app(applicationContext, repository, settingsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
