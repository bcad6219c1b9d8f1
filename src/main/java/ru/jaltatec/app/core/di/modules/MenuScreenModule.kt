/*
 * Supplies the menu screen's presenter, which combines remote and local menu repositories with the
 * retry manager and settings from the component's other bindings. The component holds one
 * presenter.
 */
package ru.jaltatec.app.core.di.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.sections.menu.presenters.MenuPresenter
import ru.jaltatec.app.ui.main.sections.menu.repositories.MenuLocalRepository
import ru.jaltatec.app.ui.main.sections.menu.repositories.MenuRemoteRepository

@Module()
class MenuScreenModule {

    @Provides
    @Singleton
    fun providesMenuPresenter(
        repository: MenuRemoteRepository,
        localRepository: MenuLocalRepository,
        settingsRepository: SettingsRepository,
        retryManager: RetryManager
    ): MenuPresenter {
        // Both repositories come first, then the retry manager before the settings repository.
        return MenuPresenter(repository, localRepository, retryManager, settingsRepository)
    }
}
