package ru.jaltatec.chat.data

/**
 * What the chat screens need to show a conversation partner: a Chat (group or personal
 * conversation) or a Contact. type holds a ChatInfo.Type name for chats and a Role name for
 * contacts.
 */
abstract class ChatInfo : java.io.Serializable {
    abstract val jid: String
    abstract val name: String?
    abstract val avatar: String?
    abstract val type: String?
    open val avatarBackground: String?
        get() = null

    /**
     * First letters of the first two words of the name, for letter avatars: "Anna Petrova" gives
     * "AP"; no name gives "".
     */
    val initials: String
        get() = name
            ?.split(" ")
            ?.filter { it.isNotBlank() }
            ?.take(2)
            ?.joinToString("") { it.first().uppercase() }
            ?: ""

    enum class Type {
        Group,
        Personal
    }
}
