package ru.jaltatec.chat.data.responses

import kotlinx.serialization.Serializable

/**
 * A message author or chat member as the server describes it.
 */
@Serializable
data class ChatMessageUser(
    val jid: String,
    val name: String? = null,
    val avatar: String? = null,
    val role: String? = null
) : java.io.Serializable {

    fun initials(): String = name
        ?.split(" ")
        ?.filter { it.isNotBlank() }
        ?.take(2)
        ?.joinToString("") { it.first().uppercase() }
        ?: ""
}
