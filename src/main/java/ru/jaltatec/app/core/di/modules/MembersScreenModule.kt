/*
 * Wires the chat-members screen from a ChatDispatcher obtained through GlobalDependencyHolder and
 * a ChatMembersPresenter that depends on it. Both are scoped to one instance per component.
 */
package ru.jaltatec.app.core.di.modules

import dagger.Module
import dagger.Provides

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Singleton

import ru.jaltatec.app.core.di.GlobalDependencyHolder
import ru.jaltatec.app.ui.main.sections.communication.members.presenter.ChatMembersPresenter
import ru.jaltatec.chat.main.v2.ChatCache
import ru.jaltatec.chat.main.v2.ChatDispatcher
import ru.jaltatec.chat.main.v2.ExternalDataProvider

@Module
class MembersScreenModule {

    @Provides
    @Singleton
    internal fun provideChatDispatcher(chatCache: ChatCache, externalDataProvider: ExternalDataProvider): ChatDispatcher
            = GlobalDependencyHolder
                    .getChatDispatcher(chatCache, externalDataProvider, Schedulers.io(), AndroidSchedulers.mainThread())

    @Provides
    @Singleton
    fun provideChatMembersPresenter(chatDispatcher: ChatDispatcher): ChatMembersPresenter {
        // The presenter receives the dispatcher plus RxJava's IO scheduler and the Android
        // main-thread scheduler; the schedulers are created here rather than injected.
        return ChatMembersPresenter(
            chatDispatcher, Schedulers.io(), AndroidSchedulers.mainThread()
        )
    }
}
