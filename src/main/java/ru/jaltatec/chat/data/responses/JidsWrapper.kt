package ru.jaltatec.chat.data.responses

import kotlinx.serialization.Serializable

/**
 * Body of getChats.
 */
@Serializable
data class JidsWrapper(
    val jids: List<String>
)
