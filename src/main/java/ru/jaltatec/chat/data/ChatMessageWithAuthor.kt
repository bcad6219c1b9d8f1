package ru.jaltatec.chat.data

import ru.jaltatec.chat.data.responses.ChatMessageUser
import ru.jaltatec.chat.db.entity.ChatMessage

/**
 * A message together with its author, when the author is known.
 */
data class ChatMessageWithAuthor(
    val message: ChatMessage,
    val author: ChatMessageUser?
) {
    fun isStashed(): Boolean = message.isStashed
}
