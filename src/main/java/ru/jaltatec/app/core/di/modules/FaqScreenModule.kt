/*
 * Declares a Dagger module that builds the FaqPresenter from the menu's remote repository, a
 * RetryManager and a SettingsRepository, with @Singleton scope so one presenter lives per
 * component of that scope.
 */
package ru.jaltatec.app.core.di.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.sections.menu.faq.presenter.FaqPresenter
import ru.jaltatec.app.ui.main.sections.menu.repositories.MenuRemoteRepository

@Module
class FaqScreenModule {

    @Provides
    @Singleton
    fun providesFaqPresenter(
        remoteRepository: MenuRemoteRepository,
        retryManager: RetryManager,
        settingsRepository: SettingsRepository
    ): FaqPresenter = FaqPresenter(remoteRepository, retryManager, settingsRepository)
}
