/*
 * Supplies the ads list screen with a single announcements repository and a presenter that shares
 * it. The presenter also gets the retry manager and settings repository from the component's other
 * bindings.
 */
package ru.jaltatec.app.core.di.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.sections.communication.ads.presenters.AdsFragmentPresenter
import ru.jaltatec.app.ui.main.sections.communication.ads.repositories.AdsRemoteRepository
import ru.jaltatec.app.ui.main.sections.communication.ads.repositories.AdsRepository

@Module()
class AdsFragmentScreenModule {

    /**
     * NetworkModule's provideAdsRemoteRepository now binds the posts repository, so the
     * announcements repository is bound here.
     */
    @Provides
    @Singleton
    fun provideAdsRepository(api: DnevnikApi): AdsRepository = AdsRemoteRepository(api)

    @Provides
    @Singleton
    fun provideAdsFragmentPresenter(
        repository: AdsRepository,
        settingsRepository: SettingsRepository,
        retryManager: RetryManager
    ): AdsFragmentPresenter {
        // The arguments are reordered here, because the presenter expects the repository, then the
        // retry manager, then the settings repository.
        return AdsFragmentPresenter(repository, retryManager, settingsRepository)
    }
}
