/*
 * Supplies an UploadAttachmentsManager to the Dagger graph from an application Context, an
 * AttachmentRepository and a SettingsRepository. get() resolves the three providers and passes
 * their values, with the module, to the static helper. The helper calls the module's internal
 * method and rejects a null result. NetworkModule also has a providesAttachmentRepository binding,
 * which yields the same AttachmentRepository type this one consumes.
 */
package ru.jaltatec.app.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.UploadAttachmentsManager;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.repository.AttachmentRepository;

/**
 * Calls NetworkModule.providesAttachmentsUploadManager on every get(); nothing is cached here. The component
 * wraps this factory in DoubleCheck to keep one instance.
 * The module method is internal, so its JVM name carries the module suffix: providesAttachmentsUploadManager$app.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvidesAttachmentsUploadManager$app_DnevnikMoscowReleaseFactory implements Factory<UploadAttachmentsManager> {
  private final NetworkModule module;

  private final Provider<Context> applicationContextProvider;

  // Source of the repository passed to the manager; it is asked again on each get().
  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public NetworkModule_ProvidesAttachmentsUploadManager$app_DnevnikMoscowReleaseFactory(NetworkModule module, Provider<Context> applicationContextProvider, Provider<AttachmentRepository> attachmentRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public UploadAttachmentsManager get() {
    // The providers run in argument order: context, then repository, then settings. A failure in
    // any one stops the call before the module is asked for a manager.
    return providesAttachmentsUploadManager$app_DnevnikMoscowRelease(module, applicationContextProvider.get(), attachmentRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static NetworkModule_ProvidesAttachmentsUploadManager$app_DnevnikMoscowReleaseFactory create(NetworkModule module, Provider<Context> applicationContextProvider, Provider<AttachmentRepository> attachmentRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
    return new NetworkModule_ProvidesAttachmentsUploadManager$app_DnevnikMoscowReleaseFactory(module, applicationContextProvider, attachmentRepositoryProvider, settingsRepositoryProvider);
  }

  // Static entry point for callers that already hold the three values. Its Java name keeps the
  // $app_DnevnikMoscowRelease suffix, while the module call inside uses the $app form.
  public static UploadAttachmentsManager providesAttachmentsUploadManager$app_DnevnikMoscowRelease(NetworkModule instance, Context applicationContext, AttachmentRepository attachmentRepository, SettingsRepository settingsRepository) {
    // A null from the module surfaces as a NullPointerException with this message, not as a null
    // manager.
    return Preconditions.checkNotNull(instance.providesAttachmentsUploadManager$app(applicationContext, attachmentRepository, settingsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
