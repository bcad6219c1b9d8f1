/*
 * Supplies the subject details presenter to Dagger. It combines the subject repository with the
 * settings, subscription state and retry services from the graph.
 */
package ru.jaltatec.app.core.di.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.presenter.SubjectDetailsPresenter
import ru.jaltatec.app.ui.main.sections.grades.subjectDetails.repository.SubjectDetailsRepository

@Module()
class SubjectDetailsScreenModule {

    @Provides
    @Singleton
    fun provideSubjectDetailsPresenter(
        repository: SubjectDetailsRepository,
        settingsRepository: SettingsRepository,
        subscriptionStateProvider: ISubscriptionStateProvider,
        retryManager: RetryManager
    ): SubjectDetailsPresenter {
        // Arguments are passed by position as repository, settings, subscription state, retry
        // manager. The module's parameter list uses the same order, which differs from the rating
        // presenter's, where the retry manager comes before subscription state.
        return SubjectDetailsPresenter(repository, settingsRepository, subscriptionStateProvider, retryManager)
    }
}
