package ru.jaltatec.chat.db.entity

import kotlinx.serialization.Serializable

import ru.jaltatec.chat.data.ChatInfo
import ru.jaltatec.chat.data.responses.ChatMessageUser

/**
 * A conversation: a group chat (type Group, a multi-user room) or a personal one. isMember is
 * false for group chats the user was invited to but has not joined.
 */
@Serializable
data class Chat(
    override val jid: String,
    override val name: String? = null,
    override val avatar: String? = null,
    override val type: String? = null,
    override val avatarBackground: String? = null,
    val members: List<ChatMessageUser> = emptyList(),
    val isMember: Boolean = true,
    val unreadCount: Int = 0,
    val lastMessage: String? = null,
    val lastMessageDateTime: Long? = null
) : ChatInfo() {

    val isGroup: Boolean
        get() = type == Type.Group.name
}
