package ru.jaltatec.chat.data.responses

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.responses.BaseResponse
import ru.jaltatec.chat.db.entity.Chat

/**
 * Answer of getChats: names, avatars and members for the jids asked about.
 */
@Serializable
data class ChatsResponse(
    val chats: List<Chat>? = null
) : BaseResponse()
