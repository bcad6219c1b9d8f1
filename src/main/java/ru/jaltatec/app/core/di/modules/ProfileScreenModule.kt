/*
 * Declares how Dagger builds a ProfilePresenter: one @Provides method takes the six collaborators
 * and passes them straight to the presenter's constructor.
 */
package ru.jaltatec.app.core.di.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.jaltatec.app.core.networking.JsonConverter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.sections.menu.repositories.MenuLocalRepository
import ru.jaltatec.app.ui.main.sections.profile.presenters.ProfilePresenter
import ru.jaltatec.app.ui.main.sections.profile.repositories.ProfileRemoteRepository

@Module
class ProfileScreenModule {

    @Provides
    @Singleton
    fun provideProfilePresenter(
        remoteRepository: ProfileRemoteRepository,
        localRepository: MenuLocalRepository,
        retryManager: RetryManager,
        settingsRepository: SettingsRepository,
        subscriptionStateProvider: ISubscriptionStateProvider,
        jsonConverter: JsonConverter
    ): ProfilePresenter = ProfilePresenter(
        remoteRepository,
        localRepository,
        retryManager,
        settingsRepository,
        subscriptionStateProvider,
        jsonConverter
    )
}
