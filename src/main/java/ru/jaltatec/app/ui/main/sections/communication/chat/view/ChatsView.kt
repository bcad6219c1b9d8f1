package ru.jaltatec.app.ui.main.sections.communication.chat.view

import ru.jaltatec.app.core.fragments.CoreView
import ru.jaltatec.chat.data.ChatInfo
import ru.jaltatec.chat.main.v2.ConnectionState

interface ChatsView : CoreView {
    /**
     * Conversations first (newest activity first), then contacts without a conversation.
     */
    fun showChats(items: List<ChatInfo>)
    fun displayConnectionState(connectionState: ConnectionState)
    fun openChat(chatJid: String)
}
