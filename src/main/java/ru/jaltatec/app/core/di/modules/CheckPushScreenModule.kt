/*
 * Declares a Dagger module whose one provider method builds the CheckPushPresenter from a
 * repository, a RetryManager and a SettingsRepository, with @Singleton scope so a component of
 * that scope keeps one presenter.
 */
package ru.jaltatec.app.core.di.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.sections.menu.push_check.CheckPushPresenter
import ru.jaltatec.app.ui.main.sections.profile.push_check.CheckPushRepository

@Module
class CheckPushScreenModule {

    @Provides
    @Singleton
    fun providesCheckPushPresenter(
        repository: CheckPushRepository,
        retryManager: RetryManager,
        settingsRepository: SettingsRepository
    ): CheckPushPresenter = CheckPushPresenter(repository, retryManager, settingsRepository)
}
