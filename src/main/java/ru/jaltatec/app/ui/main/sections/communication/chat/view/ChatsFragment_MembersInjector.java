/*
 * Dagger's members injector for ChatsFragment. It keeps a Provider of ChatsPresenter, and each
 * injectMembers call takes one presenter from it and writes it through injectPresenter. create
 * only wraps the provider. The static injectPresenter also works with a presenter supplied
 * directly.
 */
package ru.jaltatec.app.ui.main.sections.communication.chat.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.ui.main.sections.communication.chat.presenter.ChatsPresenter;

/**
 * Sets ChatsFragment's injected fields; the screen's Dagger component calls the static inject methods.
 */
public final class ChatsFragment_MembersInjector implements MembersInjector<ChatsFragment> {
  private final Provider<ChatsPresenter> presenterProvider;

  public ChatsFragment_MembersInjector(Provider<ChatsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatsFragment> create(Provider<ChatsPresenter> presenterProvider) {
    return new ChatsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChatsFragment instance, ChatsPresenter presenter) {
    // Writes the fragment's lateinit property straight from Java, through its backing field.
    instance.presenter = presenter;
  }
}
