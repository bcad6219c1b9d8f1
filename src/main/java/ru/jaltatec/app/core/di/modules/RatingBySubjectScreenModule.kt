/*
 * Supplies three scoped bindings for the by-subject rating screen: the presenter, a
 * SyncScrollDispatcher and a ranking frame resource provider. The presenter's four collaborators
 * come from elsewhere in the graph and are forwarded in parameter order.
 */
package ru.jaltatec.app.core.di.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider
import ru.jaltatec.app.core.utils.IContextPersonProvider
import ru.jaltatec.app.core.views.SyncScrollDispatcher
import ru.jaltatec.app.ui.main.rating.bySubject.presenter.RatingBySubjectPresenter
import ru.jaltatec.app.ui.main.rating.bySubject.repository.RatingBySubjectRemoteRepository
import ru.jaltatec.app.ui.main.rating.bySubject.view.IRankingPlaceHoldingFrameResProvider
import ru.jaltatec.app.ui.main.rating.bySubject.view.RankingPlaceHoldingFrameResProvider

@Module
class RatingBySubjectScreenModule {

    @Provides
    @Singleton
    fun provideRatingBySubjectPresenter(
        remoteRepository: RatingBySubjectRemoteRepository,
        contextPersonProvider: IContextPersonProvider,
        subscriptionStateProvider: ISubscriptionStateProvider,
        retryManager: RetryManager
    ) =
        RatingBySubjectPresenter(
            remoteRepository,
            contextPersonProvider,
            subscriptionStateProvider,
            retryManager,
        )

    /**
     * This provider takes no injected inputs and passes the fixed argument 1. Its inferred return
     * type makes the concrete SyncScrollDispatcher the binding key.
     */
    @Provides
    @Singleton
    fun provideSyncScrollDispatcher() = SyncScrollDispatcher(1)

    /**
     * The binding uses the interface type, so consumers must inject
     * IRankingPlaceHoldingFrameResProvider rather than the concrete class.
     */
    @Provides
    @Singleton
    fun rankingPlaceHoldingFrameResProvider(): IRankingPlaceHoldingFrameResProvider =
        RankingPlaceHoldingFrameResProvider()
}
