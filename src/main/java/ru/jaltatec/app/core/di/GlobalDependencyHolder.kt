package ru.jaltatec.app.core.di

import io.reactivex.Scheduler
import ru.jaltatec.chat.main.v2.ChatCache
import ru.jaltatec.chat.main.v2.ChatDispatcher
import ru.jaltatec.chat.main.v2.ExternalDataProvider

/**
 * Objects shared by several screen components, which otherwise each build their own. The chat
 * dispatcher holds the one chat connection, so every screen must get the same one: the first
 * call builds it and later calls return it, whatever they pass.
 */
object GlobalDependencyHolder {
    private var chatDispatcher: ChatDispatcher? = null

    @JvmStatic
    @Synchronized
    fun getChatDispatcher(
        chatCache: ChatCache,
        externalDataProvider: ExternalDataProvider,
        ioScheduler: Scheduler,
        mainScheduler: Scheduler
    ): ChatDispatcher =
        chatDispatcher ?: ChatDispatcher(chatCache, externalDataProvider, ioScheduler, mainScheduler)
            .also { chatDispatcher = it }

    /**
     * Ends the chat session of a user who logs out, so the next user's screens sign in as that user.
     */
    @JvmStatic
    @Synchronized
    fun disconnectChat() {
        chatDispatcher?.disconnect()
    }
}
