package ru.jaltatec.chat.data.responses

import kotlinx.serialization.Serializable

/**
 * Role of a chat user in the school; a Contact's type holds its name.
 */
@Serializable
enum class Role {
    Student,
    Parent,
    Teacher,
    Staff
}
