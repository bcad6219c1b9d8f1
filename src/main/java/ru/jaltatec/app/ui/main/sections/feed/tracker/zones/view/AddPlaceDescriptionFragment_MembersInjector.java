/*
 * Puts an AddPlaceDescriptionPresenter into AddPlaceDescriptionFragment's presenter field. Each
 * injectMembers call pulls a new value from the provider and hands it to injectPresenter, which
 * does the plain field assignment; create only wraps the provider. Whether the fragment sees a
 * shared or a new presenter is up to the provider's scope.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.presenter.AddPlaceDescriptionPresenter;

/**
 * Sets AddPlaceDescriptionFragment's injected fields; the screen's Dagger component calls the static inject methods.
 */
public final class AddPlaceDescriptionFragment_MembersInjector implements MembersInjector<AddPlaceDescriptionFragment> {
  private final Provider<AddPlaceDescriptionPresenter> presenterProvider;

  public AddPlaceDescriptionFragment_MembersInjector(Provider<AddPlaceDescriptionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddPlaceDescriptionFragment> create(Provider<AddPlaceDescriptionPresenter> presenterProvider) {
    return new AddPlaceDescriptionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddPlaceDescriptionFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddPlaceDescriptionFragment instance, AddPlaceDescriptionPresenter presenter) {
    // Replaces whatever presenter the fragment held before.
    instance.presenter = presenter;
  }
}
