package ru.jaltatec.app.core.di.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.sections.communication.ads.presenters.AdsDetailsPresenter
import ru.jaltatec.app.ui.main.sections.communication.ads.repositories.AdsRepository

@Module()
class AdsDetailsScreenModule {

    @Provides
    @Singleton
    fun provideAdsDetailsPresenter(
        remoteRepository: AdsRepository,
        settingsRepository: SettingsRepository,
        retryManager: RetryManager
    ): AdsDetailsPresenter {
        // The constructor takes the retry manager before the settings, unlike the parameter list;
        // keep this order when editing.
        return AdsDetailsPresenter(remoteRepository, retryManager, settingsRepository)
    }
}
