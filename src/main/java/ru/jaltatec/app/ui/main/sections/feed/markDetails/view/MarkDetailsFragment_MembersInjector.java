/*
 * Injects a MarkDetailsPresenter into a fragment that already exists. injectMembers asks the
 * provider for a presenter on each call and hands it to the static injectPresenter.
 * injectPresenter can also be called on its own when a presenter is already at hand.
 */
package ru.jaltatec.app.ui.main.sections.feed.markDetails.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.ui.main.sections.feed.markDetails.presenter.MarkDetailsPresenter;

/**
 * Sets the presenter field on an existing MarkDetailsFragment. It writes the field directly, so it
 * must stay non-private and reachable from this package.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MarkDetailsFragment_MembersInjector implements MembersInjector<MarkDetailsFragment> {
  // This provider is queried once per injectMembers call, so whether fragments share a presenter
  // depends on how the provider is scoped.
  private final Provider<MarkDetailsPresenter> presenterProvider;

  public MarkDetailsFragment_MembersInjector(Provider<MarkDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MarkDetailsFragment> create(
      Provider<MarkDetailsPresenter> presenterProvider) {
    return new MarkDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MarkDetailsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MarkDetailsFragment instance, MarkDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
