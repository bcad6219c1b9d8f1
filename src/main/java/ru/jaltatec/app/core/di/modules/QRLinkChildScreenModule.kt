/*
 * Binds the QR child-linking presenter into the Dagger graph as one scoped instance. It is built
 * from the application Context, LinkChildRemoteRepository, settings storage and retry handling.
 */
package ru.jaltatec.app.core.di.modules

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.sections.feed.tracker.presenter.QRLinkChildPresenter
import ru.jaltatec.app.ui.main.sections.feed.tracker.repository.LinkChildRemoteRepository

@Module
class QRLinkChildScreenModule {

    @Provides
    @Singleton
    fun providesQrLinkChildPresenter(
        applicationContext: Context,
        repository: LinkChildRemoteRepository,
        settingsRepository: SettingsRepository,
        retryManager: RetryManager
    ): QRLinkChildPresenter {
        // retryManager is passed third and settingsRepository fourth, the reverse of their
        // parameter order.
        return QRLinkChildPresenter(applicationContext, repository, retryManager, settingsRepository)
    }
}
