/*
 * Wires the chat-details screen from two scoped bindings: a ChatDispatcher obtained through
 * GlobalDependencyHolder and a ChatDetailsPresenter that receives that dispatcher. The presenter
 * provider takes the dispatcher as a parameter, so Dagger creates the dispatcher first, and the
 * component keeps one instance of each. The presenter also gets RxJava's IO scheduler and the
 * Android main-thread scheduler, which are created here rather than injected.
 */
package ru.jaltatec.app.core.di.modules

import dagger.Module
import dagger.Provides

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Singleton

import ru.jaltatec.app.core.di.GlobalDependencyHolder
import ru.jaltatec.app.core.networking.UploadAttachmentsManager
import ru.jaltatec.app.core.storage.SettingsRepository
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.presenter.ChatDetailsPresenter
import ru.jaltatec.app.ui.main.sections.communication.chatDetails.repository.ChatDetailsRemoteRepository
import ru.jaltatec.chat.main.v2.ChatCache
import ru.jaltatec.chat.main.v2.ChatDispatcher
import ru.jaltatec.chat.main.v2.ExternalDataProvider

@Module
class ChatDetailsScreenModule {

    /**
     * Construction is delegated to GlobalDependencyHolder, which is handed the cache, the external
     * data provider and both schedulers.
     */
    @Provides
    @Singleton
    internal fun provideChatDispatcher(chatCache: ChatCache, externalDataProvider: ExternalDataProvider): ChatDispatcher
            = GlobalDependencyHolder
        .getChatDispatcher(chatCache, externalDataProvider, Schedulers.io(), AndroidSchedulers.mainThread())

    @Provides
    @Singleton
    fun provideChatDetailsPresenter(chatDispatcher: ChatDispatcher,
                                    settingsRepository: SettingsRepository,
                                    uploadManager: UploadAttachmentsManager,
                                    remoteRepository: ChatDetailsRemoteRepository
    ): ChatDetailsPresenter {

        // The upload manager is passed before settingsRepository here, the reverse of the
        // parameter order.
        return ChatDetailsPresenter(
            chatDispatcher, uploadManager, settingsRepository, Schedulers.io(), AndroidSchedulers.mainThread(), remoteRepository
        )
    }
}
