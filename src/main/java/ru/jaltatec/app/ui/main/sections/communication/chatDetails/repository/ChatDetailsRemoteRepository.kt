package ru.jaltatec.app.ui.main.sections.communication.chatDetails.repository

import io.reactivex.Completable

/**
 * REST calls of a conversation: joining and leaving a group chat.
 */
interface ChatDetailsRemoteRepository {
    fun joinGroupChat(chatJid: String): Completable
    fun leaveGroupChat(chatJid: String): Completable
}
