package ru.jaltatec.chat.main.v2

import ru.jaltatec.chat.db.entity.Chat
import ru.jaltatec.chat.db.entity.ChatMessage
import ru.jaltatec.chat.db.entity.Contact

/**
 * Local store of chats, contacts and messages (the app's ChatDb). Calls block; ChatDispatcher
 * makes them on its IO scheduler.
 */
interface ChatCache {
    fun saveChats(chats: List<Chat>)
    fun getChats(): List<Chat>
    fun getChat(jid: String): Chat?

    fun saveContacts(contacts: List<Contact>)
    fun getContacts(): List<Contact>

    /**
     * Inserts or replaces by message id.
     */
    fun saveMessage(message: ChatMessage)

    /**
     * Messages of a chat, newest first.
     */
    fun getMessages(chatJid: String): List<ChatMessage>
    fun getMessage(id: String): ChatMessage?

    /**
     * Jids of the chats that have stored messages.
     */
    fun getMessageChatJids(): List<String>
    fun deleteMessage(id: String)

    fun clearAllTables()
}
