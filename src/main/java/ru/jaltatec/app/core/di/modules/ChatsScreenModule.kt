/*
 * Wires the chat-list screen from a ChatDispatcher fetched from GlobalDependencyHolder and a
 * ChatsPresenter built on top of it. The presenter provider takes the dispatcher as a parameter,
 * so Dagger creates the dispatcher first. Both bindings are scoped, so the component keeps one
 * instance of each.
 */
package ru.jaltatec.app.core.di.modules

import dagger.Module
import dagger.Provides

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Singleton

import ru.jaltatec.app.core.di.GlobalDependencyHolder
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.core.utils.INewContentIndicatorsProvider
import ru.jaltatec.app.ui.main.sections.communication.chat.presenter.ChatsPresenter
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.repository.ChatsRemoteRepository
import ru.jaltatec.chat.main.v2.ChatCache
import ru.jaltatec.chat.main.v2.ChatDispatcher
import ru.jaltatec.chat.main.v2.ExternalDataProvider

@Module
class ChatsScreenModule {

    /**
     * The construction call matches the other chat modules: GlobalDependencyHolder receives the
     * cache, the external data provider, an IO scheduler and the main-thread scheduler.
     */
    @Provides
    @Singleton
    internal fun provideChatDispatcher(chatCache: ChatCache, externalDataProvider: ExternalDataProvider): ChatDispatcher
            = GlobalDependencyHolder
        .getChatDispatcher(chatCache, externalDataProvider, Schedulers.io(), AndroidSchedulers.mainThread())

    @Provides
    @Singleton
    fun provideChatPresenter(chatDispatcher: ChatDispatcher, remoteRepository: ChatsRemoteRepository, settingsRepository: SettingsRepository, newContentIndicatorsProvider: INewContentIndicatorsProvider): ChatsPresenter {
        return ChatsPresenter(
            chatDispatcher,
            remoteRepository,
            settingsRepository,
            Schedulers.io(),
            AndroidSchedulers.mainThread(),
            newContentIndicatorsProvider
        )
    }
}
