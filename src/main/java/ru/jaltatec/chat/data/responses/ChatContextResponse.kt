package ru.jaltatec.chat.data.responses

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.responses.BaseResponse

/**
 * Chat settings of the signed-in user: own jid, the multi-user-chat domain and the jids of the
 * group chats the user may see.
 */
@Serializable
data class ChatContextResponse(
    val jid: String? = null,
    val conferenceDomain: String? = null,
    val groupChats: List<String>? = null,
    val isChatAvailable: Boolean = true
) : BaseResponse()
