/*
 * Supplies an IRankingPlaceHoldingFrameResProvider to Dagger by delegating to the
 * RatingGroupScreenModule given at construction. get() routes through the static
 * rankingPlaceHoldingFrameResProvider method, which calls the module and rejects a null result.
 */
package ru.jaltatec.app.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.jaltatec.app.ui.main.rating.bySubject.view.IRankingPlaceHoldingFrameResProvider;

/**
 * Calls RatingGroupScreenModule.rankingPlaceHoldingFrameResProvider on every get(); nothing is cached here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RatingGroupScreenModule_RankingPlaceHoldingFrameResProviderFactory implements Factory<IRankingPlaceHoldingFrameResProvider> {
  private final RatingGroupScreenModule module;

  public RatingGroupScreenModule_RankingPlaceHoldingFrameResProviderFactory(RatingGroupScreenModule module) {
    this.module = module;
  }

  @Override
  public IRankingPlaceHoldingFrameResProvider get() {
    return rankingPlaceHoldingFrameResProvider(module);
  }

  public static RatingGroupScreenModule_RankingPlaceHoldingFrameResProviderFactory create(RatingGroupScreenModule module) {
    return new RatingGroupScreenModule_RankingPlaceHoldingFrameResProviderFactory(module);
  }

  public static IRankingPlaceHoldingFrameResProvider rankingPlaceHoldingFrameResProvider(RatingGroupScreenModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null, so no null reaches the injection site through this path.
    return Preconditions.checkNotNull(instance.rankingPlaceHoldingFrameResProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
