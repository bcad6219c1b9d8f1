/*
 * Binds the group-code entry presenter into the Dagger graph as one scoped instance, built from
 * EnterGroupCodeRepository and a RetryManager that Dagger resolves elsewhere in the graph.
 */
package ru.jaltatec.app.core.di.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.ui.main.sections.profile.groupTariff.presenter.EnterGroupCodePresenter
import ru.jaltatec.app.ui.main.sections.profile.groupTariff.repository.EnterGroupCodeRepository

@Module
class EnterGroupCodeScreenModule {

    @Provides
    @Singleton
    fun providesEnterGroupCodePresenter(repository: EnterGroupCodeRepository,
                                        retryManager: RetryManager
    ): EnterGroupCodePresenter {

        return EnterGroupCodePresenter(repository, retryManager)
    }
}
