package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.Serializable

/**
 * Author of a post comment. roles lists what the user may do in the thread; a user without roles
 * may not comment.
 */
@Serializable
data class CommentUser(
    val id: Long = -1,
    val fio: String? = null,
    val avatarUrl: String? = null,
    val roles: List<String>? = null
) : java.io.Serializable {

    /**
     * First letters of the first two words of the name: "Ivanov Ivan" gives "II".
     */
    val initials: String
        get() = fio
            ?.split(" ")
            ?.filter { it.isNotBlank() }
            ?.take(2)
            ?.joinToString("") { it.first().uppercase() }
            ?: ""
}
