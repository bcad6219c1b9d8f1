package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.Serializable

/**
 * A prompt to write to the teacher. With no chat jid the chats list is opened instead.
 */
@Serializable
data class MessengerEntryPoint(
    val text: String? = null,
    val buttonText: String? = null,
    val chatJid: String? = null
) : java.io.Serializable
