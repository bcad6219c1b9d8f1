/*
 * Connects the members-screen module's presenter provider to Dagger's Factory contract. get()
 * takes a ChatDispatcher from its provider and passes it to the static
 * provideChatMembersPresenter. That method calls the module and throws NullPointerException if the
 * result is null.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jaltatec.app.ui.main.sections.communication.members.presenter.ChatMembersPresenter;
import ru.jaltatec.chat.main.v2.ChatDispatcher;

/**
 * Builds a ChatMembersPresenter through the module on every get(); nothing is cached here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MembersScreenModule_ProvideChatMembersPresenterFactory implements Factory<ChatMembersPresenter> {
  private final MembersScreenModule module;

  // Source of the dispatcher given to the presenter; if the component scopes it, presenters built
  // by repeated get() calls share one dispatcher.
  private final Provider<ChatDispatcher> chatDispatcherProvider;

  public MembersScreenModule_ProvideChatMembersPresenterFactory(MembersScreenModule module, Provider<ChatDispatcher> chatDispatcherProvider) {
    this.module = module;
    this.chatDispatcherProvider = chatDispatcherProvider;
  }

  @Override
  public ChatMembersPresenter get() {
    return provideChatMembersPresenter(module, chatDispatcherProvider.get());
  }

  public static MembersScreenModule_ProvideChatMembersPresenterFactory create(MembersScreenModule module, Provider<ChatDispatcher> chatDispatcherProvider) {
    return new MembersScreenModule_ProvideChatMembersPresenterFactory(module, chatDispatcherProvider);
  }

  // Lets a caller that already holds a dispatcher build the presenter without a factory instance.
  public static ChatMembersPresenter provideChatMembersPresenter(MembersScreenModule instance, ChatDispatcher chatDispatcher) {
    return Preconditions.checkNotNull(instance.provideChatMembersPresenter(chatDispatcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
