/*
 * Tells Dagger how to build the presenter for the personal rating screen. Its one @Provides method
 * takes the repository, settings, retry manager, subscription state and context person provider
 * from the graph and passes them straight to the RatingPersonalPresenter constructor.
 */
package ru.jaltatec.app.core.di.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.IContextPersonProvider
import ru.jaltatec.app.ui.main.rating.common.ratingPersonal.presenter.RatingPersonalPresenter
import ru.jaltatec.app.ui.main.rating.common.ratingPersonal.repository.RatingPersonalRepository

@Module
class RatingPersonalScreenModule {

    @Provides
    @Singleton
    fun provideRatingPersonalPresenter(
        repository: RatingPersonalRepository,
        settingsRepository: SettingsRepository,
        retryManager: RetryManager,
        subscriptionStateProvider: ISubscriptionStateProvider,
        contextPersonProvider: IContextPersonProvider
    ): RatingPersonalPresenter = RatingPersonalPresenter(
        repository,
        settingsRepository,
        retryManager,
        subscriptionStateProvider,
        contextPersonProvider
    )
}
