/*
 * Supplies the day book screen with a Play in-app review manager and its presenter, each created
 * once per component. The review manager uses the Context bound in the component factory, and the
 * presenter draws the rest from other bindings.
 */
package ru.jaltatec.app.core.di.modules

import android.content.Context

import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.sections.daybook.presenters.DayBookPresenter
import ru.jaltatec.app.ui.main.sections.daybook.repositories.DayBookRepository

@Module()
class DayBookScreenModule {


    @Provides
    @Singleton
    fun provideAppReviewManager(applicationContext: Context): ReviewManager {
        val prev = ReviewManagerFactory.create(applicationContext)

        return prev
    }

    @Provides
    @Singleton
    fun providesDayBookPresenter(
        repository: DayBookRepository,
        settingsRepository: SettingsRepository,
        retryManager: RetryManager
    ): DayBookPresenter {
        // The constructor order differs from the parameter order, because the retry manager comes
        // second.
        return DayBookPresenter(repository, retryManager, settingsRepository)
    }
}
