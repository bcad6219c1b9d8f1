/*
 * Declares the chats list's REST calls as one-shot Singles: contacts from a starting jid, close
 * contacts, the conversations for a list of jids, the chat context and the credentials.
 */
package ru.jaltatec.app.ui.main.sections.communication.chatDetails.repository

import io.reactivex.Single

import ru.jaltatec.chat.data.responses.ChatContextResponse
import ru.jaltatec.chat.data.responses.ChatCredsResponse
import ru.jaltatec.chat.data.responses.ChatsResponse
import ru.jaltatec.chat.data.responses.ContactsResponse

/**
 * REST calls of the chats list.
 */
interface ChatsRemoteRepository {
    fun getChatContacts(fromJid: String): Single<ContactsResponse>
    fun getChatCloseContacts(): Single<ContactsResponse>
    fun getChats(jids: List<String>): Single<ChatsResponse>
    fun getChatContext(): Single<ChatContextResponse>
    fun getChatCredentials(): Single<ChatCredsResponse>
}
