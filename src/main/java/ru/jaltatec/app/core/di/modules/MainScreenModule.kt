/*
 * Wires the main screen around a MainPresenter that aggregates ten collaborators. One of them is a
 * ChatDispatcher, which this module supplies itself through GlobalDependencyHolder. Dagger fills
 * the presenter's chatDispatcher parameter from the provider at the bottom, so a ChatDispatcher
 * binding must stay available in the component, or compilation of the graph fails. Both bindings
 * are scoped, giving one presenter and one dispatcher per component.
 */
package ru.jaltatec.app.core.di.modules

import android.content.Context

import dagger.Module
import dagger.Provides

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Singleton

import ru.jaltatec.app.core.di.GlobalDependencyHolder
import ru.jaltatec.app.core.networking.JsonConverter
import ru.jaltatec.app.core.networking.RetryManager
import ru.jaltatec.app.core.payments.ISubscriptionStateProvider
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.IAvatarChangeProvider
import ru.jaltatec.app.core.utils.IContextPersonProvider
import ru.jaltatec.app.core.utils.INewContentIndicatorsProvider
import ru.jaltatec.app.ui.main.general.MainPresenter
import ru.jaltatec.app.ui.main.general.MainRepository
import ru.jaltatec.chat.main.v2.ChatCache
import ru.jaltatec.chat.main.v2.ChatDispatcher
import ru.jaltatec.chat.main.v2.ExternalDataProvider

@Module
class MainScreenModule {

    /**
     * Trailing commas in both lists let a new collaborator be appended without editing the
     * preceding line.
     */
    @Provides
    @Singleton
    fun provideMainPresenter(
        remoteRepository: MainRepository,
        settingsRepository: SettingsRepository,
        applicationContext: Context,
        retryManager: RetryManager,
        iSubscriptionStateProvider: ISubscriptionStateProvider,
        chatDispatcher: ChatDispatcher,
        newContentIndicatorsProvider: INewContentIndicatorsProvider,
        contextPersonProvider: IContextPersonProvider,
        avatarChangeProvider: IAvatarChangeProvider,
        jsonConverter: JsonConverter,
    ): MainPresenter {
        return MainPresenter(
            remoteRepository,
            settingsRepository,
            applicationContext,
            retryManager,
            iSubscriptionStateProvider,
            chatDispatcher,
            newContentIndicatorsProvider,
            contextPersonProvider,
            avatarChangeProvider,
            jsonConverter,
        )
    }

    /**
     * Construction is delegated to GlobalDependencyHolder, which receives RxJava's IO scheduler
     * and the Android main-thread scheduler alongside the cache and the external data provider.
     */
    @Provides
    @Singleton
    internal fun provideChatDispatcher(chatCache: ChatCache, externalDataProvider: ExternalDataProvider): ChatDispatcher
            = GlobalDependencyHolder
        .getChatDispatcher(chatCache, externalDataProvider, Schedulers.io(), AndroidSchedulers.mainThread())
}
