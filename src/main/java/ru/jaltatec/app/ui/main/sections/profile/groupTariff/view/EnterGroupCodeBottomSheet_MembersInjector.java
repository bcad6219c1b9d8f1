/*
 * Member injection for the bottom sheet. create wraps a presenter provider. Each injectMembers
 * call asks that provider for a presenter and writes it into the sheet's presenter field through
 * injectPresenter. injectPresenter is also public, so a caller can pass in a presenter it already
 * holds.
 */
package ru.jaltatec.app.ui.main.sections.profile.groupTariff.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.ui.main.sections.profile.groupTariff.presenter.EnterGroupCodePresenter;

/**
 * Injects an existing EnterGroupCodeBottomSheet; its presenter is the only field.
 */
public final class EnterGroupCodeBottomSheet_MembersInjector implements MembersInjector<EnterGroupCodeBottomSheet> {
  private final Provider<EnterGroupCodePresenter> presenterProvider;

  public EnterGroupCodeBottomSheet_MembersInjector(
      Provider<EnterGroupCodePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EnterGroupCodeBottomSheet> create(
      Provider<EnterGroupCodePresenter> presenterProvider) {
    return new EnterGroupCodeBottomSheet_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EnterGroupCodeBottomSheet instance) {
    // The provider is asked on every call, so whether two sheets share one presenter depends on
    // how that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EnterGroupCodeBottomSheet instance,
      EnterGroupCodePresenter presenter) {
    instance.presenter = presenter;
  }
}
