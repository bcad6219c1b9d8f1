/*
 * Supplies an IRankingPlaceHoldingFrameResProvider by asking RatingBySubjectScreenModule for it.
 * The binding takes no dependencies, so the factory holds only the module.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.jaltatec.app.ui.main.rating.bySubject.view.IRankingPlaceHoldingFrameResProvider;

/**
 * Calls RatingBySubjectScreenModule.rankingPlaceHoldingFrameResProvider on every get(); nothing is cached here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RatingBySubjectScreenModule_RankingPlaceHoldingFrameResProviderFactory implements Factory<IRankingPlaceHoldingFrameResProvider> {
  private final RatingBySubjectScreenModule module;

  public RatingBySubjectScreenModule_RankingPlaceHoldingFrameResProviderFactory(RatingBySubjectScreenModule module) {
    this.module = module;
  }

  @Override
  public IRankingPlaceHoldingFrameResProvider get() {
    // With no providers to resolve, get() goes straight to the static helper.
    return rankingPlaceHoldingFrameResProvider(module);
  }

  // The module is the only input, so creating this factory pulls in no other bindings.
  public static RatingBySubjectScreenModule_RankingPlaceHoldingFrameResProviderFactory create(RatingBySubjectScreenModule module) {
    return new RatingBySubjectScreenModule_RankingPlaceHoldingFrameResProviderFactory(module);
  }

  public static IRankingPlaceHoldingFrameResProvider rankingPlaceHoldingFrameResProvider(RatingBySubjectScreenModule instance) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.rankingPlaceHoldingFrameResProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
