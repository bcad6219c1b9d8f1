/*
 * Declares a Dagger module for the feed screen. It exposes the PostPipeline held by DnevnikApp as
 * an injectable binding and builds the FeedPresenter from eight dependencies, that pipeline among
 * them. Both bindings are @Singleton, so within one component the presenter and any other consumer
 * get the same pipeline object.
 */
package ru.jaltatec.app.core.di.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.IAvatarChangeProvider
import ru.jaltatec.app.core.utils.IContextPersonProvider
import ru.jaltatec.app.core.utils.INewContentIndicatorsProvider
import ru.jaltatec.app.ui.main.general.DnevnikApp
import ru.jaltatec.app.ui.main.sections.feed.presenters.FeedPresenter
import ru.jaltatec.app.ui.main.sections.feed.repositories.FeedRepository
import ru.jaltatec.app.ui.main.sections.post.presenters.PostPipeline

@Module
class FeedScreenModule {

    /**
     * Returns the object already held in DnevnikApp.postPipeline; the module creates no pipeline
     * of its own.
     */
    @Provides
    @Singleton
    fun providePostPipeline(): PostPipeline = DnevnikApp.postPipeline

    @Provides
    @Singleton
    fun providesFeedPresenter(
        repository: FeedRepository,
        settingsRepository: SettingsRepository,
        retryManager: RetryManager,
        subscriptionStateProvider: ISubscriptionStateProvider,
        postPipeline: PostPipeline,
        newContentIndicatorsProvider: INewContentIndicatorsProvider,
        contextPersonProvider: IContextPersonProvider,
        avatarChangeProvider: IAvatarChangeProvider
    ): FeedPresenter {
        // Arguments reach the constructor in parameter order, so adding a dependency means
        // changing both lists together.
        return FeedPresenter(
            repository,
            settingsRepository,
            retryManager,
            subscriptionStateProvider,
            postPipeline,
            newContentIndicatorsProvider,
            contextPersonProvider,
            avatarChangeProvider
        )
    }
}
