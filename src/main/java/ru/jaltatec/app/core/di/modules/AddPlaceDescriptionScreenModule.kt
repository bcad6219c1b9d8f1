/*
 * Binds the place-description presenter into the Dagger graph as one scoped instance. It is fed
 * the remote places repository, settings storage, retry handling and IContextPersonProvider, each
 * resolved from other bindings.
 */
package ru.jaltatec.app.core.di.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.IContextPersonProvider
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.presenter.AddPlaceDescriptionPresenter
import ru.jaltatec.app.ui.main.sections.feed.tracker.zones.repository.RemotePlacesRepository

@Module
class AddPlaceDescriptionScreenModule {

    @Provides
    @Singleton
    fun provideAddPlacePresenter( remoteRepository: RemotePlacesRepository,
                                  settingsRepository: SettingsRepository,
                                  retryManager: RetryManager,
                                  contextPersonProvider: IContextPersonProvider): AddPlaceDescriptionPresenter {
        // Arguments follow the constructor's positional order, which puts retryManager before
        // settingsRepository, unlike the parameter list above.
        return AddPlaceDescriptionPresenter(remoteRepository, retryManager,settingsRepository, contextPersonProvider)
    }

}
