/*
 * Puts an AddPlaceAddressPresenter into AddPlaceAddressFragment's presenter field. injectMembers
 * takes one presenter from the provider per call and passes it to injectPresenter, which assigns
 * the field directly; create only wraps the provider. Whether repeated injections share a
 * presenter depends on the provider's scope.
 */
package ru.jaltatec.app.ui.main.sections.feed.tracker.zones.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.presenter.AddPlaceAddressPresenter;

/**
 * Sets AddPlaceAddressFragment's injected fields; the screen's Dagger component calls the static inject methods.
 */
public final class AddPlaceAddressFragment_MembersInjector implements MembersInjector<AddPlaceAddressFragment> {
  private final Provider<AddPlaceAddressPresenter> presenterProvider;

  public AddPlaceAddressFragment_MembersInjector(Provider<AddPlaceAddressPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddPlaceAddressFragment> create(Provider<AddPlaceAddressPresenter> presenterProvider) {
    return new AddPlaceAddressFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddPlaceAddressFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddPlaceAddressFragment instance, AddPlaceAddressPresenter presenter) {
    // Overwrites any presenter already set on the fragment.
    instance.presenter = presenter;
  }
}
