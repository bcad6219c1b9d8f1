package ru.jaltatec.app.core.networking.models

import kotlinx.serialization.Serializable

/**
 * One push notification setting: the push type (a Type name) and whether it is on.
 */
@Serializable
data class Tumbler(
    val pushType: String? = null,
    val isEnabled: Boolean = false
) {
    enum class Type {
        NewPost,
        NewChatMessage,
        NewTeacherComment,
        NewMark,
        ZoneChange
    }
}
