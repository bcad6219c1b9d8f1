/*
 * Binds the payment presenter into the Dagger graph as one scoped instance. It is assembled from
 * the payment repository, settings storage, retry handling, the application Context, the JSON
 * converter and IContextPersonProvider.
 */
package ru.jaltatec.app.core.di.modules

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.jaltatec.app.core.networking.JsonConverter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.IContextPersonProvider
import ru.jaltatec.app.ui.payments.presenter.PaymentPresenter
import ru.jaltatec.app.ui.payments.repository.PaymentRepository

@Module
class PaymentScreenModule {

    @Provides
    @Singleton
    fun providePaymentPresenter(remoteRepository: PaymentRepository,
                                settingsRepository: SettingsRepository,
                                retryManager: RetryManager,
                                applicationContext: Context,
                                jsonConverter: JsonConverter,
                                contextPersonProvider: IContextPersonProvider,
    ): PaymentPresenter {
        // The constructor takes retryManager before settingsRepository, so this call swaps those
        // two relative to the parameter list; the other four keep their order.
        return PaymentPresenter(
            remoteRepository,
            retryManager,
            settingsRepository,
            applicationContext,
            jsonConverter,
            contextPersonProvider,
        )
    }
}
