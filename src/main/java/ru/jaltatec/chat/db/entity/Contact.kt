package ru.jaltatec.chat.db.entity

import kotlinx.serialization.Serializable

import ru.jaltatec.chat.data.ChatInfo

/**
 * A person the user may write to. type holds a Role name.
 */
@Serializable
data class Contact(
    override val jid: String,
    override val name: String? = null,
    override val avatar: String? = null,
    override val type: String? = null,
    val description: String? = null,
    val isOnline: Boolean = false
) : ChatInfo()
