/*
 * Carries a sent chat message and the users of that message, both null when absent.
 */
package ru.jaltatec.app.core.networking.responses

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

import ru.jaltatec.chat.data.responses.ChatMessageUser
import ru.jaltatec.chat.db.entity.ChatMessage

@Serializable
data class SendChatMessagesResponse (
    @Contextual
    val message: ChatMessage? = null,
    val messagesUsers:List<@Contextual ChatMessageUser>? = null
):BaseResponse()
