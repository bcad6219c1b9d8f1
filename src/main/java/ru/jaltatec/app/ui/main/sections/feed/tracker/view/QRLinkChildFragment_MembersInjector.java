/*
 * Dagger members injector for QRLinkChildFragment. injectMembers takes a presenter from the
 * provider and assigns it directly to the fragment's presenter field, so that field has to stay
 * non-private.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.ui.main.sections.feed.tracker.presenter.QRLinkChildPresenter;

/**
 * Sets QRLinkChildFragment's injected fields; the screen's Dagger component calls the static inject methods.
 */
public final class QRLinkChildFragment_MembersInjector implements MembersInjector<QRLinkChildFragment> {
  private final Provider<QRLinkChildPresenter> presenterProvider;

  public QRLinkChildFragment_MembersInjector(Provider<QRLinkChildPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QRLinkChildFragment> create(Provider<QRLinkChildPresenter> presenterProvider) {
    return new QRLinkChildFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QRLinkChildFragment instance) {
    // The provider is asked on each call; whether it returns a new or a shared presenter depends
    // on its binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(QRLinkChildFragment instance, QRLinkChildPresenter presenter) {
    instance.presenter = presenter;
  }
}
