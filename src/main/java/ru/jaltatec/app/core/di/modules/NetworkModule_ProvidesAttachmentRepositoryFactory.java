/*
 * Supplies an AttachmentRepository to the Dagger graph. It pulls a DnevnikAttachmentApi and a
 * SettingsRepository from their providers and hands them to
 * NetworkModule.providesAttachmentRepository. get() resolves the two providers and then defers to
 * the static helper, which makes the module call and the null check. Code that already holds both
 * dependencies can call the helper directly.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.DnevnikAttachmentApi;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.repository.AttachmentRepository;

/**
 * Calls NetworkModule.providesAttachmentRepository on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvidesAttachmentRepositoryFactory implements Factory<AttachmentRepository> {
  private final NetworkModule module;

  private final Provider<DnevnikAttachmentApi> apiProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public NetworkModule_ProvidesAttachmentRepositoryFactory(NetworkModule module, Provider<DnevnikAttachmentApi> apiProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public AttachmentRepository get() {
    // Arguments are evaluated left to right on every call, so the API provider runs before the
    // settings provider. If either provider throws, the module method is never reached.
    return providesAttachmentRepository(module, apiProvider.get(), settingsRepositoryProvider.get());
  }

  public static NetworkModule_ProvidesAttachmentRepositoryFactory create(NetworkModule module, Provider<DnevnikAttachmentApi> apiProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
    return new NetworkModule_ProvidesAttachmentRepositoryFactory(module, apiProvider, settingsRepositoryProvider);
  }

  public static AttachmentRepository providesAttachmentRepository(NetworkModule instance, DnevnikAttachmentApi api, SettingsRepository settingsRepository) {
    // A null result from the module raises NullPointerException with this message and never enters
    // the graph.
    return Preconditions.checkNotNull(instance.providesAttachmentRepository(api, settingsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
