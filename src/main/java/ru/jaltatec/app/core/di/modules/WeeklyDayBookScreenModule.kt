/*
 * Dagger module that builds the weekly day book presenter from its repository, settings and retry
 * manager.
 */
package ru.jaltatec.app.core.di.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.sections.daybook.presenters.WeeklyDayBookPresenter
import ru.jaltatec.app.ui.main.sections.daybook.repositories.DayBookRepository

@Module()
class WeeklyDayBookScreenModule {

    @Provides
    @Singleton
    fun providesWeeklyDayBookPresenter(
        repository: DayBookRepository,
        settingsRepository: SettingsRepository,
        retryManager: RetryManager
    ): WeeklyDayBookPresenter {
        return WeeklyDayBookPresenter(repository, settingsRepository, retryManager)
    }
}
