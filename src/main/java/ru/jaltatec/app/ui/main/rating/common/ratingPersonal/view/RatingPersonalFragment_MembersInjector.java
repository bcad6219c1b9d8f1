package ru.jaltatec.app.ui.main.rating.common.ratingPersonal.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.ui.main.rating.common.ratingPersonal.presenter.RatingPersonalPresenter;

/**
 * Dagger fills the fragment's injected presenter field from the provider given at construction.
 * The field is assigned directly, so it must stay non-private and visible from this package.
 */
public final class RatingPersonalFragment_MembersInjector implements MembersInjector<RatingPersonalFragment> {
  private final Provider<RatingPersonalPresenter> presenterProvider;

  public RatingPersonalFragment_MembersInjector(Provider<RatingPersonalPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RatingPersonalFragment> create(
      Provider<RatingPersonalPresenter> presenterProvider) {
    return new RatingPersonalFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RatingPersonalFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RatingPersonalFragment instance,
      RatingPersonalPresenter presenter) {
    instance.presenter = presenter;
  }
}
