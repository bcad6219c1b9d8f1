package ru.jaltatec.chat.db.entity

import kotlinx.serialization.Serializable

/**
 * One message of a conversation. createdDateTime is in milliseconds. attachments holds file
 * links. A deleted message keeps its row with isDeleted set; a stashed one is hidden from the
 * user until unstashed.
 */
@Serializable
data class ChatMessage(
    val id: String,
    val chatJid: String,
    val fromJid: String,
    val body: String? = null,
    val createdDateTime: Long? = null,
    val editedDateTime: Long? = null,
    val attachments: List<String> = emptyList(),
    val isDeleted: Boolean = false,
    val isStashed: Boolean = false,
    val isRead: Boolean = false
) : java.io.Serializable
