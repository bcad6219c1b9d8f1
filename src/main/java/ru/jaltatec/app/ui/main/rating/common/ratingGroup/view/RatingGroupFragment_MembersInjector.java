/*
 * Sets the two injectable fields of a RatingGroupFragment, its presenter and its
 * IRankingPlaceHoldingFrameResProvider, from the two providers given at construction. The
 * injectMembers method asks each provider for a value at the moment of injection and passes it to
 * the matching static setter, presenter first. The static setters write the fragment's fields
 * directly, so those fields must be reachable from this package, and a caller can use a setter
 * alone to set one field without touching the other.
 */
package ru.jaltatec.app.ui.main.rating.common.ratingGroup.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.app.ui.main.rating.bySubject.view.IRankingPlaceHoldingFrameResProvider;
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.presenter.RatingGroupPresenter;

public final class RatingGroupFragment_MembersInjector implements MembersInjector<RatingGroupFragment> {
  private final Provider<RatingGroupPresenter> presenterProvider;

  private final Provider<IRankingPlaceHoldingFrameResProvider> rankingPlaceHoldingFrameResProvider;

  public RatingGroupFragment_MembersInjector(Provider<RatingGroupPresenter> presenterProvider,
      Provider<IRankingPlaceHoldingFrameResProvider> rankingPlaceHoldingFrameResProvider) {
    this.presenterProvider = presenterProvider;
    this.rankingPlaceHoldingFrameResProvider = rankingPlaceHoldingFrameResProvider;
  }

  public static MembersInjector<RatingGroupFragment> create(
      Provider<RatingGroupPresenter> presenterProvider,
      Provider<IRankingPlaceHoldingFrameResProvider> rankingPlaceHoldingFrameResProvider) {
    return new RatingGroupFragment_MembersInjector(presenterProvider, rankingPlaceHoldingFrameResProvider);
  }

  @Override
  public void injectMembers(RatingGroupFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectRankingPlaceHoldingFrameResProvider(instance, rankingPlaceHoldingFrameResProvider.get());
  }

  /**
   * Plain field assignment with no null check; a null presenter is stored as is.
   */
  public static void injectPresenter(RatingGroupFragment instance, RatingGroupPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Like injectPresenter, this overwrites any value the fragment already holds.
   */
  public static void injectRankingPlaceHoldingFrameResProvider(RatingGroupFragment instance,
      IRankingPlaceHoldingFrameResProvider rankingPlaceHoldingFrameResProvider) {
    instance.rankingPlaceHoldingFrameResProvider = rankingPlaceHoldingFrameResProvider;
  }
}
