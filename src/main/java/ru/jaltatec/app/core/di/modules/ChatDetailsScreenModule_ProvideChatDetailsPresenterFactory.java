/*
 * Supplies ChatDetailsPresenter objects to a Dagger graph. Each get pulls a ChatDispatcher, a
 * SettingsRepository, an UploadAttachmentsManager and a ChatDetailsRemoteRepository from the
 * stored providers. The static provideChatDetailsPresenter then hands them to the module's
 * provideChatDetailsPresenter and throws if the result is null. The constructor and create only
 * store references, so no dependency is built until the first get.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.networking.UploadAttachmentsManager;
import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.presenter.ChatDetailsPresenter;
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.repository.ChatDetailsRemoteRepository;
import ru.jaltatec.chat.main.v2.ChatDispatcher;

/**
 * Builds a ChatDetailsPresenter through the module on every get(); nothing is cached here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatDetailsScreenModule_ProvideChatDetailsPresenterFactory implements Factory<ChatDetailsPresenter> {
  // Module whose provideChatDetailsPresenter does the construction.
  private final ChatDetailsScreenModule module;

  // Whether successive presenters share one ChatDispatcher depends on the scope of that binding in
  // the graph, not on this class.
  private final Provider<ChatDispatcher> chatDispatcherProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<UploadAttachmentsManager> uploadManagerProvider;

  private final Provider<ChatDetailsRemoteRepository> remoteRepositoryProvider;

  public ChatDetailsScreenModule_ProvideChatDetailsPresenterFactory(ChatDetailsScreenModule module, Provider<ChatDispatcher> chatDispatcherProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<UploadAttachmentsManager> uploadManagerProvider, Provider<ChatDetailsRemoteRepository> remoteRepositoryProvider) {
    this.module = module;
    this.chatDispatcherProvider = chatDispatcherProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public ChatDetailsPresenter get() {
    // The four providers are asked left to right in this order; an exception from any of them
    // aborts the call before the module runs.
    return provideChatDetailsPresenter(module, chatDispatcherProvider.get(), settingsRepositoryProvider.get(), uploadManagerProvider.get(), remoteRepositoryProvider.get());
  }

  public static ChatDetailsScreenModule_ProvideChatDetailsPresenterFactory create(ChatDetailsScreenModule module, Provider<ChatDispatcher> chatDispatcherProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<UploadAttachmentsManager> uploadManagerProvider, Provider<ChatDetailsRemoteRepository> remoteRepositoryProvider) {
    // Equivalent to calling the constructor; nothing is resolved yet.
    return new ChatDetailsScreenModule_ProvideChatDetailsPresenterFactory(module, chatDispatcherProvider, settingsRepositoryProvider, uploadManagerProvider, remoteRepositoryProvider);
  }

  public static ChatDetailsPresenter provideChatDetailsPresenter(ChatDetailsScreenModule instance, ChatDispatcher chatDispatcher, SettingsRepository settingsRepository, UploadAttachmentsManager uploadManager, ChatDetailsRemoteRepository remoteRepository) {
    // The arguments reach the module in the same order as the parameters. All their types differ,
    // so a mismatched reorder fails to compile. A null from the module raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideChatDetailsPresenter(chatDispatcher, settingsRepository, uploadManager, remoteRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
