/*
 * Declares a Dagger module with one provider that builds the mark details presenter from four
 * inputs: a repository, the settings store, a retry manager and the subscription state source.
 * Because the provider is marked @Singleton, the component that installs this module hands out one
 * shared presenter.
 */
package ru.jaltatec.app.core.di.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.sections.feed.markDetails.presenter.MarkDetailsPresenter
import ru.jaltatec.app.ui.main.sections.feed.markDetails.repository.MarkDetailsRepository

@Module
class MarkDetailsScreenModule {

    @Provides
    @Singleton
    fun provideMarkDetailsPresenter(
        repository: MarkDetailsRepository,
        settingsRepository: SettingsRepository,
        retryManager: RetryManager,
        subscriptionStateProvider: ISubscriptionStateProvider
    ): MarkDetailsPresenter {
        // Dagger resolves all four arguments before this call, so this method builds none of them
        // and passes them on in the constructor's order.
        return MarkDetailsPresenter(repository, settingsRepository, retryManager, subscriptionStateProvider)
    }
}
