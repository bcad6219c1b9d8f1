/*
 * Supplies the rating-group presenter and a ranking frame resource provider as scoped bindings.
 * The presenter draws its five collaborators from the graph, while the frame provider is
 * constructed directly with no inputs.
 */
package ru.jaltatec.app.core.di.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.IContextPersonProvider
import ru.jaltatec.app.ui.main.rating.bySubject.view.IRankingPlaceHoldingFrameResProvider
import ru.jaltatec.app.ui.main.rating.bySubject.view.RankingPlaceHoldingFrameResProvider
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.presenter.RatingGroupPresenter
import ru.jaltatec.app.ui.main.rating.common.ratingGroup.repository.RatingGroupRepository

@Module
class RatingGroupScreenModule {

    @Provides
    @Singleton
    fun provideRatingGroupPresenter(
        repository: RatingGroupRepository,
        settingsRepository: SettingsRepository,
        retryManager: RetryManager,
        subscriptionStateProvider: ISubscriptionStateProvider,
        contextPersonProvider: IContextPersonProvider
    ): RatingGroupPresenter {
        // retryManager is passed second, ahead of settingsRepository, which matches the
        // constructor rather than the parameter list.
        return RatingGroupPresenter(
            repository,
            retryManager,
            settingsRepository,
            subscriptionStateProvider,
            contextPersonProvider
        )
    }

    /**
     * The interface return type makes this method satisfy requests for
     * IRankingPlaceHoldingFrameResProvider; the concrete class itself is not bound by this method.
     */
    @Provides
    @Singleton
    fun rankingPlaceHoldingFrameResProvider(): IRankingPlaceHoldingFrameResProvider =
        RankingPlaceHoldingFrameResProvider()
}
