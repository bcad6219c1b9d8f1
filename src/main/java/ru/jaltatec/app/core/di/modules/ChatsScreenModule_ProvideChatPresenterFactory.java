/*
 * Supplies ChatsPresenter objects to a Dagger graph through ChatsScreenModule. The constructor and
 * create only store the module and four providers. Each get asks them once, in parameter order,
 * for a ChatDispatcher, a ChatsRemoteRepository, a SettingsRepository and an
 * INewContentIndicatorsProvider. The static provideChatPresenter then passes these to the module
 * and rejects a null result.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.core.storage.SettingsRepository;
import ru.jaltatec.app.core.utils.INewContentIndicatorsProvider;
import ru.jaltatec.app.ui.main.sections.communication.chat.presenter.ChatsPresenter;
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.repository.ChatsRemoteRepository;
import ru.jaltatec.chat.main.v2.ChatDispatcher;

/**
 * Builds a ChatsPresenter through the module on every get(); nothing is cached here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatsScreenModule_ProvideChatPresenterFactory implements Factory<ChatsPresenter> {
  private final ChatsScreenModule module;

  // Resolved on every get; in a graph that caches the dispatcher binding, every presenter from
  // this factory receives the same dispatcher instance.
  private final Provider<ChatDispatcher> chatDispatcherProvider;

  private final Provider<ChatsRemoteRepository> remoteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  // A Provider of INewContentIndicatorsProvider; the doubled suffix comes from naming the field
  // after the newContentIndicatorsProvider parameter.
  private final Provider<INewContentIndicatorsProvider> newContentIndicatorsProviderProvider;

  public ChatsScreenModule_ProvideChatPresenterFactory(ChatsScreenModule module, Provider<ChatDispatcher> chatDispatcherProvider, Provider<ChatsRemoteRepository> remoteRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<INewContentIndicatorsProvider> newContentIndicatorsProviderProvider) {
    this.module = module;
    this.chatDispatcherProvider = chatDispatcherProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.newContentIndicatorsProviderProvider = newContentIndicatorsProviderProvider;
  }

  @Override
  public ChatsPresenter get() {
    // The providers are queried left to right; if one throws, the rest are skipped and no
    // presenter is returned.
    return provideChatPresenter(module, chatDispatcherProvider.get(), remoteRepositoryProvider.get(), settingsRepositoryProvider.get(), newContentIndicatorsProviderProvider.get());
  }

  public static ChatsScreenModule_ProvideChatPresenterFactory create(ChatsScreenModule module, Provider<ChatDispatcher> chatDispatcherProvider, Provider<ChatsRemoteRepository> remoteRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<INewContentIndicatorsProvider> newContentIndicatorsProviderProvider) {
    // Mirrors the constructor and resolves nothing.
    return new ChatsScreenModule_ProvideChatPresenterFactory(module, chatDispatcherProvider, remoteRepositoryProvider, settingsRepositoryProvider, newContentIndicatorsProviderProvider);
  }

  public static ChatsPresenter provideChatPresenter(ChatsScreenModule instance, ChatDispatcher chatDispatcher, ChatsRemoteRepository remoteRepository, SettingsRepository settingsRepository, INewContentIndicatorsProvider newContentIndicatorsProvider) {
    // The arguments reach the module in parameter order. All their types differ, so a swapped pair
    // fails to compile. A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideChatPresenter(chatDispatcher, remoteRepository, settingsRepository, newContentIndicatorsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
