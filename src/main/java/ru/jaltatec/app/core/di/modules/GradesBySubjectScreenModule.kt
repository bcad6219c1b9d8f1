/*
 * Declares a Dagger module that builds the GradesBySubjectPresenter from a GradesRepository, a
 * SettingsRepository, a subscription state provider and a RetryManager, keeping one per component
 * through @Singleton.
 */
package ru.jaltatec.app.core.di.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.sections.grades.presenters.GradesBySubjectPresenter
import ru.jaltatec.app.ui.main.sections.grades.repositories.GradesRepository

@Module()
class GradesBySubjectScreenModule {

    @Provides
    @Singleton
    fun provideGradesBySubjectPresenter(
        repository: GradesRepository,
        settingsRepository: SettingsRepository,
        subscriptionStateProvider: ISubscriptionStateProvider,
        retryManager: RetryManager
    ): GradesBySubjectPresenter {
        // Arguments are passed by position in parameter order, so the presenter's constructor must
        // take them in this sequence.
        return GradesBySubjectPresenter(repository, settingsRepository, subscriptionStateProvider, retryManager)
    }
}
