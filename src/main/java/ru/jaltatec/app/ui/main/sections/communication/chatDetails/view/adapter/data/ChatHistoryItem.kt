package ru.jaltatec.app.ui.main.sections.communication.chatDetails.view.adapter.data

import ru.jaltatec.chat.data.ChatMessageWithAuthor

/**
 * A row of a conversation, newest first: a message, the date above a day's messages, or the row
 * that asks for older messages.
 */
sealed class ChatHistoryItem {
    abstract val id: String

    /**
     * showAuthor is set on the first message of a run by the same author (group chats only).
     */
    data class MessageItem(
        val message: ChatMessageWithAuthor,
        val isMine: Boolean,
        val showAuthor: Boolean
    ) : ChatHistoryItem() {
        override val id: String
            get() = message.message.id
    }

    data class DateItem(val date: String) : ChatHistoryItem() {
        override val id: String
            get() = "date:$date"
    }

    data class LoadMoreItem(val fromMessageId: String) : ChatHistoryItem() {
        override val id: String
            get() = "more:$fromMessageId"
    }
}
