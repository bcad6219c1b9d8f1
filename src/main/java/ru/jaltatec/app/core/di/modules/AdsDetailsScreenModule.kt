/*
 * Supplies the ads details screen with an announcements repository and a presenter built on it.
 * Dagger passes the repository from the first provider into the second, and both are created once
 * per component.
 */
package ru.jaltatec.app.core.di.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.jaltatec.app.core.networking.DnevnikApi
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.sections.communication.ads.presenters.AdsDetailsPresenter
import ru.jaltatec.app.ui.main.sections.communication.ads.repositories.AdsRemoteRepository
import ru.jaltatec.app.ui.main.sections.communication.ads.repositories.AdsRepository

@Module()
class AdsDetailsScreenModule {

    /**
     * NetworkModule's provideAdsRemoteRepository now binds the posts repository, so the
     * announcements repository is bound here.
     */
    @Provides
    @Singleton
    fun provideAdsRepository(api: DnevnikApi): AdsRepository = AdsRemoteRepository(api)

    @Provides
    @Singleton
    fun provideAdsDetailsPresenter(
        remoteRepository: AdsRepository,
        settingsRepository: SettingsRepository,
        retryManager: RetryManager
    ): AdsDetailsPresenter {
        // The presenter's constructor takes the retry manager before the settings repository,
        // which is the reverse of this method's parameter order.
        return AdsDetailsPresenter(remoteRepository, retryManager, settingsRepository)
    }
}
