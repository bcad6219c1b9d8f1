/*
 * Dagger members injector for ChatDetailsFragment. injectMembers takes the provider's presenter
 * and passes it to injectPresenter, which assigns the fragment's field directly. Because this is a
 * plain field write, the field has to stay non-private.
 */
package ru.jaltatec.app.ui.main.sections.communication.chatDetails.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.ui.main.sections.communication.chatDetails.presenter.ChatDetailsPresenter;

/**
 * Sets ChatDetailsFragment's injected fields; the screen's Dagger component calls the static inject methods.
 */
public final class ChatDetailsFragment_MembersInjector implements MembersInjector<ChatDetailsFragment> {
  private final Provider<ChatDetailsPresenter> presenterProvider;

  public ChatDetailsFragment_MembersInjector(Provider<ChatDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatDetailsFragment> create(Provider<ChatDetailsPresenter> presenterProvider) {
    return new ChatDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatDetailsFragment instance) {
    // Each call asks the provider again, so whether fragments share one presenter depends on the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChatDetailsFragment instance, ChatDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
