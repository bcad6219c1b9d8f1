package ru.jaltatec.chat.data.responses

import kotlinx.serialization.Serializable

import ru.jaltatec.app.core.networking.responses.BaseResponse

/**
 * XMPP account of the signed-in user: jid is "login@domain"; host and port name the chat
 * server (port defaults to the XMPP client port).
 */
@Serializable
data class ChatCredsResponse(
    val jid: String? = null,
    val password: String? = null,
    val host: String? = null,
    val port: Int? = null
) : BaseResponse()
