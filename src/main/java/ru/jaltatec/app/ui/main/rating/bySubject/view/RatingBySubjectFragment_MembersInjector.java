/*
 * Fills two fields of a RatingBySubjectFragment from Dagger providers: the presenter and the
 * ranking frame resource provider. injectMembers asks each provider for a value with get() and
 * assigns it, presenter first. The static inject methods write straight to the fragment's fields,
 * so those fields must be visible from this package. The injector keeps only the two providers as
 * state.
 */
package ru.jaltatec.app.ui.main.rating.bySubject.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.jaltatec.app.ui.main.rating.bySubject.presenter.RatingBySubjectPresenter;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RatingBySubjectFragment_MembersInjector implements MembersInjector<RatingBySubjectFragment> {
  // Queried once for each injectMembers call; whether it returns a new or a shared presenter
  // depends on how it is bound.
  private final Provider<RatingBySubjectPresenter> presenterProvider;

  private final Provider<IRankingPlaceHoldingFrameResProvider> rankingPlaceHoldingFrameResProvider;

  public RatingBySubjectFragment_MembersInjector(
      Provider<RatingBySubjectPresenter> presenterProvider,
      Provider<IRankingPlaceHoldingFrameResProvider> rankingPlaceHoldingFrameResProvider) {
    this.presenterProvider = presenterProvider;
    this.rankingPlaceHoldingFrameResProvider = rankingPlaceHoldingFrameResProvider;
  }

  // Static factory with the same effect as the constructor: it stores the two providers without
  // calling them.
  public static MembersInjector<RatingBySubjectFragment> create(
      Provider<RatingBySubjectPresenter> presenterProvider,
      Provider<IRankingPlaceHoldingFrameResProvider> rankingPlaceHoldingFrameResProvider) {
    return new RatingBySubjectFragment_MembersInjector(presenterProvider, rankingPlaceHoldingFrameResProvider);
  }

  @Override
  public void injectMembers(RatingBySubjectFragment instance) {
    // The fragment has to exist before this call; both fields are assigned here and nowhere else
    // in this class.
    injectPresenter(instance, presenterProvider.get());
    injectRankingPlaceHoldingFrameResProvider(instance, rankingPlaceHoldingFrameResProvider.get());
  }

  @InjectedFieldSignature("ru.jaltatec.app.ui.main.rating.bySubject.view.RatingBySubjectFragment.presenter")
  public static void injectPresenter(RatingBySubjectFragment instance,
      RatingBySubjectPresenter presenter) {
    // Plain field assignment with no null check, so a null from the provider is stored as is.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("ru.jaltatec.app.ui.main.rating.bySubject.view.RatingBySubjectFragment.rankingPlaceHoldingFrameResProvider")
  public static void injectRankingPlaceHoldingFrameResProvider(RatingBySubjectFragment instance,
      IRankingPlaceHoldingFrameResProvider rankingPlaceHoldingFrameResProvider) {
    // Same direct assignment for the resource provider field named in the annotation.
    instance.rankingPlaceHoldingFrameResProvider = rankingPlaceHoldingFrameResProvider;
  }
}
