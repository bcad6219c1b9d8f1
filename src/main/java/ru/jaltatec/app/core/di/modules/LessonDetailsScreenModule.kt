/*
 * Declares a Dagger module that builds the LessonDetailsPresenter from the day-book repository, a
 * RetryManager, a SettingsRepository and the application Context, with @Singleton scope so one
 * presenter is kept per component of that scope.
 */
package ru.jaltatec.app.core.di.modules

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.sections.daybook.presenters.LessonDetailsPresenter
import ru.jaltatec.app.ui.main.sections.daybook.repositories.DayBookRepository

@Module()
class LessonDetailsScreenModule {

    @Provides
    @Singleton
    fun provideLessonDetailsPresenter(
        repository: DayBookRepository,
        retryManager: RetryManager,
        settingsRepository: SettingsRepository,
        applicationContext: Context
    ): LessonDetailsPresenter {
        // Passes the dependencies by position, in parameter order.
        return LessonDetailsPresenter(repository, retryManager, settingsRepository, applicationContext)
    }
}
